/*
 * Supplies AllSkinsViewModel instances to the dependency graph. create stores three providers, and
 * each get call fetches a PreferencesRepository and a MainRepository at once. It wraps the
 * WorkManager provider in a lazy handle and passes all three to newInstance, which runs the
 * constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.work.WorkManager;

import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllSkinsViewModel_Factory implements Factory<AllSkinsViewModel> {
  private final Provider<PreferencesRepository> preferenceManagerProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  // This provider is only read through DoubleCheck.lazy, so no WorkManager is requested while the
  // view model is being built.
  private final Provider<WorkManager> workManagerProvider;

  private AllSkinsViewModel_Factory(Provider<PreferencesRepository> preferenceManagerProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AllSkinsViewModel get() {
    // DoubleCheck.lazy defers workManagerProvider.get() until the view model first calls get on
    // the handle, and later calls on that handle return the same instance. Each call here creates
    // a new Lazy wrapper, so every view model gets its own handle.
    return newInstance(preferenceManagerProvider.get(), mainRepositoryProvider.get(), DoubleCheck.lazy(workManagerProvider));
  }

  public static AllSkinsViewModel_Factory create(
      Provider<PreferencesRepository> preferenceManagerProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new AllSkinsViewModel_Factory(preferenceManagerProvider, mainRepositoryProvider, workManagerProvider);
  }

  public static AllSkinsViewModel newInstance(PreferencesRepository preferenceManager,
      MainRepository mainRepository, Lazy<WorkManager> workManager) {
    return new AllSkinsViewModel(preferenceManager, mainRepository, workManager);
  }
}
