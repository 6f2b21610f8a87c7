/*
 * Sets the preferences repository on a SetAgeFragment that already exists. create keeps the
 * provider, and injectMembers asks it for a value on each call. That value goes to the static
 * setter, which assigns the fragment's field directly.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SetAgeFragment_MembersInjector implements MembersInjector<SetAgeFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private SetAgeFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<SetAgeFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SetAgeFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(SetAgeFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * SetAgeFragment_Factory.get also calls this, so both the construct path and the inject path
   * write the field through this method.
   */
  public static void injectPreferencesRepository(SetAgeFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
