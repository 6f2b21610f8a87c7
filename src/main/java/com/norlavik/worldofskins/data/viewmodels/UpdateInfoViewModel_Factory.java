/*
 * Builds UpdateInfoViewModel instances for Dagger from a provider of MainRepository, which is
 * resolved only when get() is called.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateInfoViewModel_Factory implements Factory<UpdateInfoViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private UpdateInfoViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public UpdateInfoViewModel get() {
    // Resolves the repository provider on every call, so each get() yields a new
    // UpdateInfoViewModel.
    return newInstance(mainRepositoryProvider.get());
  }

  /**
   * Because the constructor is private, this is the only way to wrap a provider in this factory.
   */
  public static UpdateInfoViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new UpdateInfoViewModel_Factory(mainRepositoryProvider);
  }

  /**
   * Constructs the ViewModel directly from a resolved repository; get() delegates here so both
   * paths stay identical.
   */
  public static UpdateInfoViewModel newInstance(MainRepository mainRepository) {
    return new UpdateInfoViewModel(mainRepository);
  }
}
