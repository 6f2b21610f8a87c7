/*
 * Declares one entry point that fills an existing SplashFragment's dependencies in place.
 */
package com.norlavik.worldofskins.ui.fragments;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
