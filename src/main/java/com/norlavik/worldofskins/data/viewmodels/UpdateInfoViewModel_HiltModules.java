/*
 * Registers UpdateInfoViewModel in two Dagger multibinding maps, both lazily keyed by its class: a
 * constant marker entry and a ViewModel binding.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateInfoViewModel_HiltModules {
  private UpdateInfoViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the class key that this entry adds is significant.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UpdateInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger provides the constructed UpdateInfoViewModel and stores it as a ViewModel under the
     * matching class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateInfoViewModel.class)
    public abstract ViewModel binds(UpdateInfoViewModel vm);
  }
}
