/*
 * Sets glide and checkRus on an existing OpenTopSkinDialog from the two providers kept since
 * create. injectMembers sets them in that order, calling each provider once.
 * OpenTopSkinDialog_Factory uses the same static setters after it constructs an instance.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.CheckRus;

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
public final class OpenTopSkinDialog_MembersInjector implements MembersInjector<OpenTopSkinDialog> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<CheckRus> checkRusProvider;

  private OpenTopSkinDialog_MembersInjector(Provider<RequestManager> glideProvider,
      Provider<CheckRus> checkRusProvider) {
    this.glideProvider = glideProvider;
    this.checkRusProvider = checkRusProvider;
  }

  @Override
  public void injectMembers(OpenTopSkinDialog instance) {
    // Glide is set before checkRus, and both are read fresh from their providers on each call.
    injectGlide(instance, glideProvider.get());
    injectCheckRus(instance, checkRusProvider.get());
  }

  public static MembersInjector<OpenTopSkinDialog> create(Provider<RequestManager> glideProvider,
      Provider<CheckRus> checkRusProvider) {
    return new OpenTopSkinDialog_MembersInjector(glideProvider, checkRusProvider);
  }

  @InjectedFieldSignature("com.norlavik.worldofskins.ui.fragments.OpenTopSkinDialog.glide")
  public static void injectGlide(OpenTopSkinDialog instance, RequestManager glide) {
    instance.glide = glide;
  }

  @InjectedFieldSignature("com.norlavik.worldofskins.ui.fragments.OpenTopSkinDialog.checkRus")
  public static void injectCheckRus(OpenTopSkinDialog instance, CheckRus checkRus) {
    instance.checkRus = checkRus;
  }
}
