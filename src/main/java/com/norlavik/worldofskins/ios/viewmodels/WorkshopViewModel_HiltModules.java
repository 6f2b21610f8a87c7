/*
 * Registers WorkshopViewModel in two maps keyed by its class: one binds it as a ViewModel, the
 * other stores true.
 */
package com.norlavik.worldofskins.ios.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WorkshopViewModel_HiltModules {
  private WorkshopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A lookup under the WorkshopViewModel key in the ViewModel map yields the instance bound for
     * WorkshopViewModel, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WorkshopViewModel.class)
    public abstract ViewModel binds(WorkshopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WorkshopViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
