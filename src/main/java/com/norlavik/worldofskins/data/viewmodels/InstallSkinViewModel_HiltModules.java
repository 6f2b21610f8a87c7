package com.norlavik.worldofskins.data.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InstallSkinViewModel_HiltModules {
  /**
   * Only holds the two modules and is never instantiated.
   */
  private InstallSkinViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts InstallSkinViewModel into the class-keyed ViewModel map, and the instance comes from
     * its injectable constructor, not this method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InstallSkinViewModel.class)
    public abstract ViewModel binds(InstallSkinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InstallSkinViewModel.class)
    public static boolean provide() {
      // This value is unused and just a placeholder to be put into the map. See BindsModule.
      return true;
    }
  }
}
