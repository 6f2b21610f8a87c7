/*
 * Builds Top100ViewModel instances for Dagger from three providers: the main repository, an
 * ObjectBox box of SkinsData, and the preferences repository. create() stores the providers, get()
 * resolves them in constructor order, and newInstance performs the construction.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.db.SkinsData;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class Top100ViewModel_Factory implements Factory<Top100ViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * Box of SkinsData entities; it is resolved only when get() runs, not when the factory is
   * created.
   */
  private final Provider<Box<SkinsData>> dbTopDataProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private Top100ViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<SkinsData>> dbTopDataProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    // Stores the providers unresolved so that building the factory has no side effects on the
    // database or preferences.
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dbTopDataProvider = dbTopDataProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public Top100ViewModel get() {
    // Each call resolves all three providers and returns a fresh Top100ViewModel, for example
    // repository, box, then preferences, matching the constructor's parameter order.
    return newInstance(mainRepositoryProvider.get(), dbTopDataProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Sole public way to obtain this factory, since the constructor is private.
   */
  public static Top100ViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<SkinsData>> dbTopDataProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new Top100ViewModel_Factory(mainRepositoryProvider, dbTopDataProvider, preferencesRepositoryProvider);
  }

  /**
   * Parameter order must match Top100ViewModel's constructor; get() relies on it when forwarding
   * resolved values.
   */
  public static Top100ViewModel newInstance(MainRepository mainRepository, Box<SkinsData> dbTopData,
      PreferencesRepository preferencesRepository) {
    return new Top100ViewModel(mainRepository, dbTopData, preferencesRepository);
  }
}
