/*
 * Any call to inject() on this fragment now reaches FragmentMyUploadedSkins's injector, cast from
 * the component that generatedComponent() returns.
 */
package com.norlavik.worldofskins.ui.fragments;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of FragmentMyUploadedSkins, as Hilt generates it for an entry point whose superclass is one: the
 * component handling stays in BaseFragmentContainer, and this inject() replaces the superclass's, so the fragment
 * is injected once, through FragmentMyUploadedSkins's injector.
 */
public abstract class Hilt_FragmentMyUploadedSkins extends BaseFragmentContainer {
  private boolean injected = false;

  Hilt_FragmentMyUploadedSkins() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so repeat calls return at once and a failed injection is
      // never retried.
      injected = true;
      ((FragmentMyUploadedSkins_GeneratedInjector) this.generatedComponent()).injectFragmentMyUploadedSkins(UnsafeCasts.<FragmentMyUploadedSkins>unsafeCast(this));
    }
  }
}
