/*
 * Supplies the constant marker from SkinViewModel_HiltModules.KeyModule through Dagger's Factory
 * interface, sharing one lazily created instance across all create() calls.
 */
package com.norlavik.worldofskins.data.viewmodels;

import dagger.internal.Factory;

public final class SkinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static SkinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SkinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when create() first touches this class, and JVM class
   * initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    static final SkinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SkinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
