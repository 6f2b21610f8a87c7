/*
 * Builds ApplicationSelectorReceiver objects for Dagger, taking a MainRepository from the Provider
 * on each get call, so every call yields a new receiver.
 */
package com.norlavik.worldofskins.data.recivers;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationSelectorReceiver_Factory implements Factory<ApplicationSelectorReceiver> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public ApplicationSelectorReceiver_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public ApplicationSelectorReceiver get() {
    // Whether receivers share one repository depends on what the provider returns on each call.
    return newInstance(mainRepositoryProvider.get());
  }

  public static ApplicationSelectorReceiver_Factory create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new ApplicationSelectorReceiver_Factory(mainRepositoryProvider);
  }

  /**
   * Builds a receiver from a repository the caller already holds, without going through the
   * provider.
   */
  public static ApplicationSelectorReceiver newInstance(MainRepository mainRepository) {
    return new ApplicationSelectorReceiver(mainRepository);
  }
}
