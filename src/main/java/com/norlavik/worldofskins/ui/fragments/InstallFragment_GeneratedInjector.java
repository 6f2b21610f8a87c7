/*
 * Declares the one entry point that injects an InstallFragment's fields.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface InstallFragment_GeneratedInjector {
  void injectInstallFragment(InstallFragment installFragment);
}
