package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this injects fields into FragmentSearch after creation.
 */
public interface FragmentSearch_GeneratedInjector {
  void injectFragmentSearch(FragmentSearch fragmentSearch);
}
