/*
 * Any call to inject() on this fragment now reaches FragmentSearch's injector, cast from the
 * component that generatedComponent() returns.
 */
package com.norlavik.worldofskins.ui.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FragmentSearch, as Hilt generates it for an entry point whose superclass is one: the
 * component handling stays in BaseFragmentContainer, and this inject() replaces the superclass's, so the fragment
 * is injected once, through FragmentSearch's injector.
 */
public abstract class Hilt_FragmentSearch extends BaseFragmentContainer {
  private boolean injected = false;

  Hilt_FragmentSearch() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so repeat calls do nothing and a failed injection is not
      // retried.
      injected = true;
      ((FragmentSearch_GeneratedInjector) this.generatedComponent()).injectFragmentSearch(UnsafeCasts.<FragmentSearch>unsafeCast(this));
    }
  }
}
