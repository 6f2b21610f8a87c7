/*
 * Holds the InstallSkinViewModel class name as a string map key, plus a static field typed as that
 * class, which keeps it referenced.
 */
package com.norlavik.worldofskins.data.viewmodels;

@SuppressWarnings("ALL")
public final class InstallSkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static InstallSkinViewModel keepFieldType;

  @SuppressWarnings("ALL")
  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.InstallSkinViewModel";
}
