/*
 * Builds SearchViewModel instances for Dagger from a single provider of MainRepository, resolving
 * it only when get() is called.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private SearchViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Asks the provider for a repository on every call, so each get() returns a new
    // SearchViewModel rather than a cached one.
    return newInstance(mainRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain a factory wrapping the provider.
   */
  public static SearchViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider) {
    return new SearchViewModel_Factory(mainRepositoryProvider);
  }

  /**
   * Builds the ViewModel straight from an already resolved repository; get() routes through here
   * so both paths construct it the same way.
   */
  public static SearchViewModel newInstance(MainRepository mainRepository) {
    return new SearchViewModel(mainRepository);
  }
}
