/*
 * Dagger factory that supplies GoogleMobileAdsConsentManager by passing the Context from its
 * provider to AppModule.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideGoogleMobileAdsConsentManagerFactory implements Factory<GoogleMobileAdsConsentManager> {
  /**
   * Read on every get, not at construction, so the Context is resolved only when a consent manager
   * is requested.
   */
  private final Provider<Context> contextProvider;

  private AppModule_ProvideGoogleMobileAdsConsentManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleMobileAdsConsentManager get() {
    return provideGoogleMobileAdsConsentManager(contextProvider.get());
  }

  public static AppModule_ProvideGoogleMobileAdsConsentManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideGoogleMobileAdsConsentManagerFactory(contextProvider);
  }

  public static GoogleMobileAdsConsentManager provideGoogleMobileAdsConsentManager(
      Context context) {
    // Throws if the module returns null; whether the same manager comes back each time is up to
    // AppModule or the binding scope.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGoogleMobileAdsConsentManager(context));
  }
}
