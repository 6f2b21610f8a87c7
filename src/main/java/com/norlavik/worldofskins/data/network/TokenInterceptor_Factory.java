/*
 * Builds TokenInterceptor objects for the dependency graph. create stores a provider of
 * PreferencesRepository, and each get call pulls a repository from that provider and passes it to
 * newInstance, which runs the constructor.
 */
package com.norlavik.worldofskins.data.network;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private TokenInterceptor_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public TokenInterceptor get() {
    // A new interceptor is built on every call, because the factory keeps no instance; any reuse
    // depends on how the graph scopes this binding.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static TokenInterceptor_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new TokenInterceptor_Factory(preferencesRepositoryProvider);
  }

  public static TokenInterceptor newInstance(PreferencesRepository preferencesRepository) {
    return new TokenInterceptor(preferencesRepository);
  }
}
