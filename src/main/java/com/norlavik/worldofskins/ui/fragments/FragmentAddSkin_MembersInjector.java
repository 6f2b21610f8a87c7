package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns preferencesRepository and glide directly, so both fields must be reachable from this
 * package.
 */
public final class FragmentAddSkin_MembersInjector implements MembersInjector<FragmentAddSkin> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private FragmentAddSkin_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  public static MembersInjector<FragmentAddSkin> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new FragmentAddSkin_MembersInjector(preferencesRepositoryProvider, glideProvider);
  }

  /**
   * Both providers are read on every call. Injecting twice replaces the fields with whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(FragmentAddSkin instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  public static void injectPreferencesRepository(FragmentAddSkin instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Shared with FragmentAddSkin_Factory, which calls it right after construction.
   */
  public static void injectGlide(FragmentAddSkin instance, RequestManager glide) {
    instance.glide = glide;
  }
}
