/*
 * Builds InstallSkinViewModel objects for the dependency graph. create stores providers for
 * MainRepository and WorkManager. Each get call fetches the repository at once and wraps the
 * WorkManager provider in a lazy handle, then passes both to newInstance, which runs the
 * constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import androidx.work.WorkManager;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallSkinViewModel_Factory implements Factory<InstallSkinViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private InstallSkinViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public InstallSkinViewModel get() {
    // The repository is resolved now, but WorkManager is resolved only when the view model first
    // calls get on the Lazy, and later calls on it return that same instance. Each call here makes
    // a new wrapper.
    return newInstance(mainRepositoryProvider.get(), DoubleCheck.lazy(workManagerProvider));
  }

  public static InstallSkinViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    return new InstallSkinViewModel_Factory(mainRepositoryProvider, workManagerProvider);
  }

  public static InstallSkinViewModel newInstance(MainRepository mainRepository,
      Lazy<WorkManager> workManager) {
    return new InstallSkinViewModel(mainRepository, workManager);
  }
}
