/*
 * Supplies MainRepository instances to the dependency graph, building each from an ApiService and
 * a PreferencesRepository. create keeps the two providers. Every get queries both again and passes
 * the results to newInstance, which calls the constructor directly.
 */
package com.norlavik.worldofskins.data.managers;

import com.norlavik.worldofskins.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link MainRepository}. It allows Dagger to determine how
 * to create instances when needed.
 */
public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private MainRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public MainRepository get() {
    // Whether two repositories share an ApiService or preferences object depends only on how those
    // providers are scoped; this factory caches nothing.
    return newInstance(apiServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  public static MainRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new MainRepository_Factory(apiServiceProvider, preferencesRepositoryProvider);
  }

  public static MainRepository newInstance(ApiService apiService,
      PreferencesRepository preferencesRepository) {
    return new MainRepository(apiService, preferencesRepository);
  }
}
