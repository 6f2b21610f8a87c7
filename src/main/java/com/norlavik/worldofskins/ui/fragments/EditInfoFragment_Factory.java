package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the fragment through its no-argument constructor and then sets fields, so
 * EditInfoFragment must keep a constructor without parameters.
 */
public final class EditInfoFragment_Factory implements Factory<EditInfoFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private EditInfoFragment_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public EditInfoFragment get() {
    EditInfoFragment instance = newInstance();
    EditInfoFragment_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    return instance;
  }

  public static EditInfoFragment_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new EditInfoFragment_Factory(preferencesRepositoryProvider);
  }

  /**
   * Returns a bare instance whose preferencesRepository stays unset until it is injected.
   */
  public static EditInfoFragment newInstance() {
    return new EditInfoFragment();
  }
}
