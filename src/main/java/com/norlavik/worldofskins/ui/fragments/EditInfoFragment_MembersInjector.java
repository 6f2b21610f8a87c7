package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the single injected field by direct assignment, so preferencesRepository must not be
 * private in EditInfoFragment.
 */
public final class EditInfoFragment_MembersInjector implements MembersInjector<EditInfoFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private EditInfoFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  public static MembersInjector<EditInfoFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new EditInfoFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(EditInfoFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  /**
   * Static so EditInfoFragment_Factory can inject without building a MembersInjector.
   */
  public static void injectPreferencesRepository(EditInfoFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
