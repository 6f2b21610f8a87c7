/*
 * Supplies Top100ViewModel's name string as KeyModule's lazy map key; the field references the
 * class type.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class Top100ViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static Top100ViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.Top100ViewModel";
}
