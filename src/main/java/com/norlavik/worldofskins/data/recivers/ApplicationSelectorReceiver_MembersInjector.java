/*
 * Fills an ApplicationSelectorReceiver's mainRepository field for Dagger's MembersInjector
 * contract: injectMembers asks the held provider for a MainRepository and passes it to the static
 * setter.
 */
package com.norlavik.worldofskins.data.recivers;

import com.norlavik.worldofskins.data.managers.MainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationSelectorReceiver_MembersInjector implements MembersInjector<ApplicationSelectorReceiver> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public ApplicationSelectorReceiver_MembersInjector(
      Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  public static MembersInjector<ApplicationSelectorReceiver> create(
      Provider<MainRepository> mainRepositoryProvider) {
    return new ApplicationSelectorReceiver_MembersInjector(mainRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplicationSelectorReceiver instance) {
    // The provider is queried on every call, so whether instances share one repository depends on
    // the provider's scoping.
    injectMainRepository(instance, mainRepositoryProvider.get());
  }

  public static void injectMainRepository(ApplicationSelectorReceiver instance,
      MainRepository mainRepository) {
    // Direct field assignment requires mainRepository to be non-private, and repeated injection
    // overwrites it.
    instance.mainRepository = mainRepository;
  }
}
