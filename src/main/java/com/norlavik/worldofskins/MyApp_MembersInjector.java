/*
 * Injects the application object's worker factory: create wraps a provider, and each injectMembers
 * call pulls one factory from it and writes it into the field through injectWorkerFactory.
 */
package com.norlavik.worldofskins;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MyApp_MembersInjector implements MembersInjector<MyApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private MyApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public void injectMembers(MyApp instance) {
    // The provider is queried at injection time rather than in the constructor, so the factory
    // comes from the root component's bindings.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static MembersInjector<MyApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new MyApp_MembersInjector(workerFactoryProvider);
  }

  public static void injectWorkerFactory(MyApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
