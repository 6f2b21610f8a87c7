/*
 * Builds BaseViewModel objects for the dependency graph. create wraps a PreferencesRepository
 * provider, and each get call fetches a repository from it and passes it to newInstance, which
 * runs the constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<PreferencesRepository> preferenceManagerProvider;

  private BaseViewModel_Factory(Provider<PreferencesRepository> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public BaseViewModel get() {
    // The factory caches nothing, so every call yields a new BaseViewModel.
    return newInstance(preferenceManagerProvider.get());
  }

  public static BaseViewModel_Factory create(
      Provider<PreferencesRepository> preferenceManagerProvider) {
    return new BaseViewModel_Factory(preferenceManagerProvider);
  }

  public static BaseViewModel newInstance(PreferencesRepository preferenceManager) {
    return new BaseViewModel(preferenceManager);
  }
}
