/*
 * Dagger factory for the Glide RequestManager: create keeps the Context provider, and each get
 * passes the current Context to the static provideGlideInstance, which delegates to AppModule.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the Glide RequestManager for the Context taken from its provider on every get().
 */
public final class AppModule_ProvideGlideInstanceFactory implements Factory<RequestManager> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideGlideInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlideInstance(contextProvider.get());
  }

  public static AppModule_ProvideGlideInstanceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideGlideInstanceFactory(contextProvider);
  }

  public static RequestManager provideGlideInstance(Context context) {
    // A null from AppModule becomes an exception here, so a null RequestManager never reaches its
    // users.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGlideInstance(context));
  }
}
