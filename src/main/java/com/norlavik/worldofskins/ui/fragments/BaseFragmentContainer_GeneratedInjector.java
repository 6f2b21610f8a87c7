package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this sets the fragment's injected fields after the fragment is created.
 */
public interface BaseFragmentContainer_GeneratedInjector {
  void injectBaseFragmentContainer(BaseFragmentContainer baseFragmentContainer);
}
