/*
 * Registers UploadSkinViewModel in two Dagger maps, both lazily keyed by its class: KeyModule adds
 * a constant marker, and BindsModule adds the instance as a ViewModel.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UploadSkinViewModel_HiltModules {
  private UploadSkinViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry exists only to record UploadSkinViewModel's class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UploadSkinViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger fills this entry with the UploadSkinViewModel it constructs, under the same class key
     * as KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UploadSkinViewModel.class)
    public abstract ViewModel binds(UploadSkinViewModel vm);
  }
}
