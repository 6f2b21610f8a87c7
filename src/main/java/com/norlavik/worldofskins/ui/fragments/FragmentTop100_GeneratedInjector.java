package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this injects fields into FragmentTop100 after creation.
 */
public interface FragmentTop100_GeneratedInjector {
  void injectFragmentTop100(FragmentTop100 fragmentTop100);
}
