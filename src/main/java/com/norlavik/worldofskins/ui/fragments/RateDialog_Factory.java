/*
 * Builds RateDialog instances with preferencesRepository and glide filled in. get constructs a
 * bare dialog through newInstance, then sets the repository first and glide second through
 * RateDialog_MembersInjector, taking new values from the providers kept by create.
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
public final class RateDialog_Factory implements Factory<RateDialog> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private RateDialog_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public RateDialog get() {
    // The fields are set after construction, so RateDialog's constructor runs before either one is
    // available.
    RateDialog instance = newInstance();
    RateDialog_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    RateDialog_MembersInjector.injectGlide(instance, glideProvider.get());
    return instance;
  }

  public static RateDialog_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new RateDialog_Factory(preferencesRepositoryProvider, glideProvider);
  }

  // Plain construction without injection; a caller that uses this directly must set the fields
  // itself.
  public static RateDialog newInstance() {
    return new RateDialog();
  }
}
