package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this injects fields into FragmentHistory after creation.
 */
public interface FragmentHistory_GeneratedInjector {
  void injectFragmentHistory(FragmentHistory fragmentHistory);
}
