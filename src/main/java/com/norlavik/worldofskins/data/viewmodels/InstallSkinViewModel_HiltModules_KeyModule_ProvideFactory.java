/*
 * Supplies the Boolean placeholder that KeyModule binds for InstallSkinViewModel. Both get and the
 * static provide hand back KeyModule.provide's value.
 */
package com.norlavik.worldofskins.data.viewmodels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallSkinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InstallSkinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InstallSkinViewModel_HiltModules.KeyModule.provide();
  }

  // The single shared factory is created when create first touches InstanceHolder, and JVM class
  // initialization makes that step thread-safe.
  private static final class InstanceHolder {
    static final InstallSkinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InstallSkinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
