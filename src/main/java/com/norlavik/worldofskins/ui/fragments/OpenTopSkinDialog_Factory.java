/*
 * Builds OpenTopSkinDialog instances with their glide and checkRus fields filled in. create keeps
 * both providers; get constructs through newInstance and then sets each field with the static
 * setters of OpenTopSkinDialog_MembersInjector.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.CheckRus;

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
public final class OpenTopSkinDialog_Factory implements Factory<OpenTopSkinDialog> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<CheckRus> checkRusProvider;

  private OpenTopSkinDialog_Factory(Provider<RequestManager> glideProvider,
      Provider<CheckRus> checkRusProvider) {
    this.glideProvider = glideProvider;
    this.checkRusProvider = checkRusProvider;
  }

  @Override
  public OpenTopSkinDialog get() {
    // Injection follows construction, so the dialog's constructor cannot yet see glide or
    // checkRus; each get call takes fresh values from the providers.
    OpenTopSkinDialog instance = newInstance();
    OpenTopSkinDialog_MembersInjector.injectGlide(instance, glideProvider.get());
    OpenTopSkinDialog_MembersInjector.injectCheckRus(instance, checkRusProvider.get());
    return instance;
  }

  public static OpenTopSkinDialog_Factory create(Provider<RequestManager> glideProvider,
      Provider<CheckRus> checkRusProvider) {
    return new OpenTopSkinDialog_Factory(glideProvider, checkRusProvider);
  }

  // A bare constructor call with no injection; the fields stay unset until the setters run.
  public static OpenTopSkinDialog newInstance() {
    return new OpenTopSkinDialog();
  }
}
