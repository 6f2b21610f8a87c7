package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates the fragment with its no-argument constructor, then assigns the repository and the Glide
 * request manager through the members injector.
 */
public final class FragmentAddSkin_Factory implements Factory<FragmentAddSkin> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private FragmentAddSkin_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  /**
   * Each call yields a new fragment, and each provider's get runs once per field per call.
   */
  @Override
  public FragmentAddSkin get() {
    FragmentAddSkin instance = newInstance();
    FragmentAddSkin_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    FragmentAddSkin_MembersInjector.injectGlide(instance, glideProvider.get());
    return instance;
  }

  public static FragmentAddSkin_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new FragmentAddSkin_Factory(preferencesRepositoryProvider, glideProvider);
  }

  public static FragmentAddSkin newInstance() {
    return new FragmentAddSkin();
  }
}
