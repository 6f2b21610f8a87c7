/*
 * Declares one entry point that fills an existing ReportFragment's dependencies in place.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface ReportFragment_GeneratedInjector {
  void injectReportFragment(ReportFragment reportFragment);
}
