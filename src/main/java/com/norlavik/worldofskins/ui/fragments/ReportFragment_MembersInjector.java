/*
 * Sets the preferences repository and the Glide request manager on a ReportFragment that has
 * already been constructed. create stores the two providers, and injectMembers pulls one value
 * from each, preferences first. It passes each value to a static setter that writes straight into
 * the fragment's package-visible field. The static setters can also be called on their own with
 * ready values.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReportFragment_MembersInjector implements MembersInjector<ReportFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private ReportFragment_MembersInjector(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  public static MembersInjector<ReportFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new ReportFragment_MembersInjector(preferencesRepositoryProvider, glideProvider);
  }

  /**
   * Calls get on each provider for every injection, so whether two fragments share an instance
   * depends on each provider's scope.
   */
  @Override
  public void injectMembers(ReportFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  public static void injectPreferencesRepository(ReportFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectGlide(ReportFragment instance, RequestManager glide) {
    instance.glide = glide;
  }
}
