/*
 * Registers SkinViewModel under its class as a lazy key in two Dagger maps: KeyModule contributes
 * a constant marker and BindsModule contributes the instance typed as ViewModel.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SkinViewModel_HiltModules {
  private SkinViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the presence of the key matters for this entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SkinViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body; Dagger fills the map entry with the SkinViewModel it can
     * construct.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SkinViewModel.class)
    public abstract ViewModel binds(SkinViewModel vm);
  }
}
