package com.norlavik.worldofskins.ui.fragments;

/**
 * A component implementing this injects fields into FragmentFavorites after creation.
 */
public interface FragmentFavorites_GeneratedInjector {
  void injectFragmentFavorites(FragmentFavorites fragmentFavorites);
}
