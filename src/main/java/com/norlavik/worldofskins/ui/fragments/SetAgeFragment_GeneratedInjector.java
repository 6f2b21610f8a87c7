/*
 * Declares one entry point that fills an existing SetAgeFragment's dependencies in place.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface SetAgeFragment_GeneratedInjector {
  void injectSetAgeFragment(SetAgeFragment setAgeFragment);
}
