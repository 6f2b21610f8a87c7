/*
 * Builds ReportFragment instances with preferencesRepository and glide filled in. create stores
 * the two providers. Each get constructs a bare fragment through newInstance, then hands it with
 * fresh provider values to the ReportFragment_MembersInjector setters.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportFragment_Factory implements Factory<ReportFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private ReportFragment_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public ReportFragment get() {
    // Construction comes first, so neither field is set while ReportFragment's constructor runs;
    // the repository is injected before glide.
    ReportFragment instance = newInstance();
    ReportFragment_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    ReportFragment_MembersInjector.injectGlide(instance, glideProvider.get());
    return instance;
  }

  public static ReportFragment_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new ReportFragment_Factory(preferencesRepositoryProvider, glideProvider);
  }

  // Returns a ReportFragment with no fields injected; get fills them in afterwards.
  public static ReportFragment newInstance() {
    return new ReportFragment();
  }
}
