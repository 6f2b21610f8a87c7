/*
 * Builds WorkshopViewModel objects by taking a Context, a MainRepository and a CheckRus from their
 * providers and passing them to the constructor. create wraps the three providers, get resolves
 * them on each call, and newInstance lets callers that already hold the values skip the providers.
 */
package com.norlavik.worldofskins.ios.viewmodels;

import android.content.Context;

import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkshopViewModel_Factory implements Factory<WorkshopViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<CheckRus> checkRusProvider;

  private WorkshopViewModel_Factory(Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<CheckRus> checkRusProvider) {
    this.contextProvider = contextProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.checkRusProvider = checkRusProvider;
  }

  @Override
  public WorkshopViewModel get() {
    // Each call asks every provider again and constructs a fresh view model, so whether the
    // dependencies are shared between view models depends only on how the providers are scoped.
    return newInstance(contextProvider.get(), mainRepositoryProvider.get(), checkRusProvider.get());
  }

  public static WorkshopViewModel_Factory create(Provider<Context> contextProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<CheckRus> checkRusProvider) {
    return new WorkshopViewModel_Factory(contextProvider, mainRepositoryProvider, checkRusProvider);
  }

  public static WorkshopViewModel newInstance(Context context, MainRepository mainRepository,
      CheckRus checkRus) {
    return new WorkshopViewModel(context, mainRepository, checkRus);
  }
}
