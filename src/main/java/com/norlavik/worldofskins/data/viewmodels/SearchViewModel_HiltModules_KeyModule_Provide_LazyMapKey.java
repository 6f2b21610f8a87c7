/*
 * Gives KeyModule's entry the same SearchViewModel name string as its lazy map key, with a typed
 * field for the class.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.SearchViewModel";
}
