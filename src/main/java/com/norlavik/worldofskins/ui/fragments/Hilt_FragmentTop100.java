/*
 * Any call to inject() on this fragment now reaches FragmentTop100's injector, cast from the
 * component that generatedComponent() returns.
 */
package com.norlavik.worldofskins.ui.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FragmentTop100, as Hilt generates it for an entry point whose superclass is one: the
 * component handling stays in BaseFragmentContainer, and this inject() replaces the superclass's, so the fragment
 * is injected once, through FragmentTop100's injector.
 */
public abstract class Hilt_FragmentTop100 extends BaseFragmentContainer {
  private boolean injected = false;

  Hilt_FragmentTop100() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so repeat calls do nothing and a failed injection is not
      // retried.
      injected = true;
      ((FragmentTop100_GeneratedInjector) this.generatedComponent()).injectFragmentTop100(UnsafeCasts.<FragmentTop100>unsafeCast(this));
    }
  }
}
