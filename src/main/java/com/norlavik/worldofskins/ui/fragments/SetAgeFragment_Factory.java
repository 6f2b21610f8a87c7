/*
 * Builds a SetAgeFragment with its no-argument constructor and then sets its preferences
 * repository, so get returns a populated fragment. The field write goes through
 * SetAgeFragment_MembersInjector, which keeps the assignment in one place.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SetAgeFragment_Factory implements Factory<SetAgeFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private SetAgeFragment_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public SetAgeFragment get() {
    SetAgeFragment instance = newInstance();
    SetAgeFragment_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    return instance;
  }

  public static SetAgeFragment_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SetAgeFragment_Factory(preferencesRepositoryProvider);
  }

  /**
   * Creates the bare fragment with no dependencies set.
   */
  public static SetAgeFragment newInstance() {
    return new SetAgeFragment();
  }
}
