/*
 * Holds the FavoritesViewModel class name as a string map key, plus a static field typed as that
 * class, which keeps it referenced.
 */
package com.norlavik.worldofskins.data.viewmodels;

@SuppressWarnings("ALL")
public final class FavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static FavoritesViewModel keepFieldType;

  @SuppressWarnings("ALL")
  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.FavoritesViewModel";
}
