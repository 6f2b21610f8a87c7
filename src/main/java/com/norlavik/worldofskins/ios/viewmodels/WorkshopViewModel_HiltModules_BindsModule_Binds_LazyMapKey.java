/*
 * Holds WorkshopViewModel's fully qualified name as a string, the key for the binds map entry.
 */
package com.norlavik.worldofskins.ios.viewmodels;

public final class WorkshopViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WorkshopViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.ios.viewmodels.WorkshopViewModel";
}
