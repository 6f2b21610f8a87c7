/*
 * Sets preferencesRepository and glide on an existing RateDialog from the providers stored by
 * create. injectMembers fetches one value from each provider and passes it to the matching static
 * setter. RateDialog_Factory calls the same setters after building an instance, so both paths fill
 * the fields the same way.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RequestManager> glideProvider;

  private RateDialog_MembersInjector(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public void injectMembers(RateDialog instance) {
    // Sets the repository first and glide second, querying each provider once per call.
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectGlide(instance, glideProvider.get());
  }

  public static MembersInjector<RateDialog> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<RequestManager> glideProvider) {
    return new RateDialog_MembersInjector(preferencesRepositoryProvider, glideProvider);
  }

  @InjectedFieldSignature("com.norlavik.worldofskins.ui.fragments.RateDialog.preferencesRepository")
  public static void injectPreferencesRepository(RateDialog instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  @InjectedFieldSignature("com.norlavik.worldofskins.ui.fragments.RateDialog.glide")
  public static void injectGlide(RateDialog instance, RequestManager glide) {
    instance.glide = glide;
  }
}
