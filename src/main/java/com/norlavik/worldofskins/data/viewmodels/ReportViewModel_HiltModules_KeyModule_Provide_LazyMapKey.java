/*
 * Names ReportViewModel as a string map key; the static field keeps a typed reference to that
 * class.
 */
package com.norlavik.worldofskins.data.viewmodels;

public final class ReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReportViewModel keepFieldType;

  public static String lazyClassKeyName = "com.norlavik.worldofskins.data.viewmodels.ReportViewModel";
}
