/*
 * Builds ReportViewModel objects for the dependency graph. create wraps a MainRepository provider,
 * and each get call fetches a repository from it and passes it to newInstance, which runs the
 * constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private ReportViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public ReportViewModel get() {
    // The factory keeps no instance, so every call builds a new ReportViewModel.
    return newInstance(mainRepositoryProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new ReportViewModel_Factory(mainRepositoryProvider);
  }

  public static ReportViewModel newInstance(MainRepository mainRepository) {
    return new ReportViewModel(mainRepository);
  }
}
