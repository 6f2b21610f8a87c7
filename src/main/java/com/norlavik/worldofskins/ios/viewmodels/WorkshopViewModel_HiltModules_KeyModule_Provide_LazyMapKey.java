/*
 * Holds WorkshopViewModel's fully qualified name as a string, the key for KeyModule's map entry.
 */
package com.norlavik.worldofskins.ios.viewmodels;

public final class WorkshopViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WorkshopViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel";
}
