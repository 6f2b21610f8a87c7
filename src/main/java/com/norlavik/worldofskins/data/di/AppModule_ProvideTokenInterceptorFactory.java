/*
 * Dagger factory that builds a TokenInterceptor from a PreferencesRepository, which it resolves
 * through its provider and hands to AppModule.provideTokenInterceptor.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;
import com.norlavik.worldofskins.data.network.TokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideTokenInterceptorFactory implements Factory<TokenInterceptor> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private AppModule_ProvideTokenInterceptorFactory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public TokenInterceptor get() {
    // PreferencesRepository is fetched on each call, so each interceptor gets whatever instance
    // the binding yields at that moment.
    return provideTokenInterceptor(preferencesRepositoryProvider.get());
  }

  public static AppModule_ProvideTokenInterceptorFactory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AppModule_ProvideTokenInterceptorFactory(preferencesRepositoryProvider);
  }

  public static TokenInterceptor provideTokenInterceptor(
      PreferencesRepository preferencesRepository) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTokenInterceptor(preferencesRepository));
  }
}
