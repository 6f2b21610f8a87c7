package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this fills this fragment's ten injected fields.
 */
public interface FragmentAllSkins_GeneratedInjector {
  void injectFragmentAllSkins(FragmentAllSkins fragmentAllSkins);
}
