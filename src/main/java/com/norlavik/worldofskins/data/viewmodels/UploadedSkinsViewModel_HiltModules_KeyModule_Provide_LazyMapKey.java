/*
 * Gives KeyModule's entry UploadedSkinsViewModel's name string as its lazy map key, with a typed
 * field referencing the class.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class UploadedSkinsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UploadedSkinsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.UploadedSkinsViewModel";
}
