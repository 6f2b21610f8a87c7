/*
 * Supplies the constant true from KeyModule.provide as a boxed Boolean, through one shared factory
 * instance.
 */
package com.norlavik.worldofskins.ios.viewmodels;

import dagger.internal.Factory;

public final class WorkshopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkshopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkshopViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE only once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    static final WorkshopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkshopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
