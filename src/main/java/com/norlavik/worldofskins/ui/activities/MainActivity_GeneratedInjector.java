/*
 * Declares the one method used to inject fields into a MainActivity.
 */
package com.norlavik.worldofskins.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
