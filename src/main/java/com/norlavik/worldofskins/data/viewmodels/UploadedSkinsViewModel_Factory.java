/*
 * Builds UploadedSkinsViewModel instances for Dagger from a preferences repository provider and an
 * ObjectBox box of MySkinsUploadedData. create() stores the providers, get() resolves both, and
 * newInstance calls the constructor with preferences first, then the box.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class UploadedSkinsViewModel_Factory implements Factory<UploadedSkinsViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Box holding MySkinsUploadedData entities; it is not obtained until get() is called.
   */
  private final Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider;

  private UploadedSkinsViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider) {
    // Stores providers rather than values, so creating the factory touches neither preferences nor
    // the database.
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.dbMySkinsUploadedDataProvider = dbMySkinsUploadedDataProvider;
  }

  @Override
  public UploadedSkinsViewModel get() {
    // Each call resolves both providers in constructor order and returns a new
    // UploadedSkinsViewModel.
    return newInstance(preferencesRepositoryProvider.get(), dbMySkinsUploadedDataProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private; parameter order matches
   * the constructor's.
   */
  public static UploadedSkinsViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider) {
    return new UploadedSkinsViewModel_Factory(preferencesRepositoryProvider, dbMySkinsUploadedDataProvider);
  }

  /**
   * Parameter order must match UploadedSkinsViewModel's constructor, because get() forwards its
   * resolved values positionally.
   */
  public static UploadedSkinsViewModel newInstance(PreferencesRepository preferencesRepository,
      Box<MySkinsUploadedData> dbMySkinsUploadedData) {
    return new UploadedSkinsViewModel(preferencesRepository, dbMySkinsUploadedData);
  }
}
