/*
 * The context listener registered in Hilt_BaseActivity's constructor calls inject(), which runs
 * this override; its injected flag is separate from the private one in Hilt_BaseActivity.
 */
package com.norlavik.worldofskins.ui.activities;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of MainActivity, as Hilt generates it for an entry point whose superclass is one: the
 * component handling stays in BaseActivity, and this inject() replaces the superclass's, so the
 * activity is injected once, through MainActivity's injector.
 */
public abstract class Hilt_MainActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
