package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this injects fields into FragmentMyUploadedSkins after creation.
 */
public interface FragmentMyUploadedSkins_GeneratedInjector {
  void injectFragmentMyUploadedSkins(FragmentMyUploadedSkins fragmentMyUploadedSkins);
}
