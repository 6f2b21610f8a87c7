/*
 * Holds Top100ViewModel's fully qualified name as BindsModule's lazy map key, with a typed
 * reference field.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class Top100ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static Top100ViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.Top100ViewModel";
}
