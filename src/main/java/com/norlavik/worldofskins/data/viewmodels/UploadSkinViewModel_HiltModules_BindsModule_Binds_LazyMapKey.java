/*
 * Holds UploadSkinViewModel's fully qualified name as BindsModule's lazy map key, with a typed
 * field.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class UploadSkinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UploadSkinViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.UploadSkinViewModel";
}
