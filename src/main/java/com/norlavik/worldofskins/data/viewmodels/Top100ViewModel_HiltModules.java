/*
 * Registers Top100ViewModel in two Dagger maps keyed lazily by its class: one entry is a constant
 * marker, and the other binds the instance as a ViewModel.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class Top100ViewModel_HiltModules {
  private Top100ViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry serves only to record Top100ViewModel's class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(Top100ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the constructed Top100ViewModel and files it under the same class key used
     * by KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(Top100ViewModel.class)
    public abstract ViewModel binds(Top100ViewModel vm);
  }
}
