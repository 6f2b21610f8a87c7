/*
 * Dagger factory that supplies AdsManager from AppModule, which needs no dependencies.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.managers.AdsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAdsManagerInstanceFactory implements Factory<AdsManager> {
  @Override
  public AdsManager get() {
    return provideAdsManagerInstance();
  }

  public static AppModule_ProvideAdsManagerInstanceFactory create() {
    // Returns one shared instance, made on first use by the holder class, since the factory has no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static AdsManager provideAdsManagerInstance() {
    // Calls the module on every get and throws if it returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdsManagerInstance());
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideAdsManagerInstanceFactory INSTANCE = new AppModule_ProvideAdsManagerInstanceFactory();
  }
}
