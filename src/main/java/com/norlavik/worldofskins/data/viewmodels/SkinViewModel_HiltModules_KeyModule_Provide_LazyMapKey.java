/*
 * Gives KeyModule's entry the SkinViewModel name string as its lazy map key, plus a typed field.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class SkinViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SkinViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.SkinViewModel";
}
