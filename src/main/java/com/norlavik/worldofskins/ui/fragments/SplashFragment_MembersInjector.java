/*
 * Sets the preferences repository and the CheckRus object on a SplashFragment that already exists.
 * create stores the two providers, and each injectMembers call fetches one value from each,
 * preferences first. The static setters then write those values straight into the fragment's
 * fields.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CheckRus> checkRusProvider;

  private SplashFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CheckRus> checkRusProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.checkRusProvider = checkRusProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CheckRus> checkRusProvider) {
    return new SplashFragment_MembersInjector(preferencesRepositoryProvider, checkRusProvider);
  }

  /**
   * Nothing is cached here, so the scope of each provider decides whether fragments share
   * instances.
   */
  @Override
  public void injectMembers(SplashFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectCheckRus(instance, checkRusProvider.get());
  }

  public static void injectPreferencesRepository(SplashFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Accepts a ready CheckRus, so a caller can set the field without any provider.
   */
  public static void injectCheckRus(SplashFragment instance, CheckRus checkRus) {
    instance.checkRus = checkRus;
  }
}
