/*
 * Declares one entry point that fills an existing SkinFragment's dependencies in place.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface SkinFragment_GeneratedInjector {
  void injectSkinFragment(SkinFragment skinFragment);
}
