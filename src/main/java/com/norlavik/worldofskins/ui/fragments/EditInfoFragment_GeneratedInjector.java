package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this sets preferencesRepository on the given fragment.
 */
public interface EditInfoFragment_GeneratedInjector {
  void injectEditInfoFragment(EditInfoFragment editInfoFragment);
}
