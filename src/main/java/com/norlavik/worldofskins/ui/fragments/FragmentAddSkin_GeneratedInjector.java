package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this assigns this fragment's repository and Glide fields.
 */
public interface FragmentAddSkin_GeneratedInjector {
  void injectFragmentAddSkin(FragmentAddSkin fragmentAddSkin);
}
