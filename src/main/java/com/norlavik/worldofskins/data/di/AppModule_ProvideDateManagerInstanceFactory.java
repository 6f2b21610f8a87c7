/*
 * Dagger factory that supplies DateManager by passing the Context from its provider to
 * AppModule.provideDateManagerInstance.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import com.norlavik.worldofskins.data.managers.DateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDateManagerInstanceFactory implements Factory<DateManager> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideDateManagerInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateManager get() {
    // The Context is taken from the provider each time and the module is called again, because the
    // factory caches nothing.
    return provideDateManagerInstance(contextProvider.get());
  }

  public static AppModule_ProvideDateManagerInstanceFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDateManagerInstanceFactory(contextProvider);
  }

  public static DateManager provideDateManagerInstance(Context context) {
    // A null from the module raises an exception here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDateManagerInstance(context));
  }
}
