/*
 * Builds UploadSkinViewModel instances for Dagger from a preferences repository provider and a
 * main repository provider. Unlike most sibling factories, the preferences provider comes first,
 * mirroring UploadSkinViewModel's constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadSkinViewModel_Factory implements Factory<UploadSkinViewModel> {
  /**
   * Listed first because UploadSkinViewModel's constructor takes preferences before the main
   * repository.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private UploadSkinViewModel_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public UploadSkinViewModel get() {
    // Resolves both providers on each call, preferences first and then the repository, and returns
    // a new UploadSkinViewModel.
    return newInstance(preferencesRepositoryProvider.get(), mainRepositoryProvider.get());
  }

  /**
   * Only way to build this factory; callers must pass the providers in this order, preferences
   * first.
   */
  public static UploadSkinViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new UploadSkinViewModel_Factory(preferencesRepositoryProvider, mainRepositoryProvider);
  }

  /**
   * Argument order must match UploadSkinViewModel's constructor, because get() forwards resolved
   * values positionally.
   */
  public static UploadSkinViewModel newInstance(PreferencesRepository preferencesRepository,
      MainRepository mainRepository) {
    return new UploadSkinViewModel(preferencesRepository, mainRepository);
  }
}
