/*
 * Declares the one method used to inject fields into a BaseActivity.
 */
package com.norlavik.worldofskins.ui.activities;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
