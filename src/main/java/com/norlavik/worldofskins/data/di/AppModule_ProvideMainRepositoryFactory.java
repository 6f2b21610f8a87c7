/*
 * Dagger factory that builds MainRepository from an ApiService and a PreferencesRepository, both
 * taken from providers when get runs and handed to AppModule.provideMainRepository.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;
import com.norlavik.worldofskins.data.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private AppModule_ProvideMainRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public MainRepository get() {
    // Both dependencies are resolved in this order on each call, and if either provider throws, no
    // repository is built.
    return provideMainRepository(apiServiceProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * This is the only way to construct the factory, since the constructor is private; the providers
   * are stored and not called until get.
   */
  public static AppModule_ProvideMainRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AppModule_ProvideMainRepositoryFactory(apiServiceProvider, preferencesRepositoryProvider);
  }

  public static MainRepository provideMainRepository(ApiService apiService,
      PreferencesRepository preferencesRepository) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMainRepository(apiService, preferencesRepository));
  }
}
