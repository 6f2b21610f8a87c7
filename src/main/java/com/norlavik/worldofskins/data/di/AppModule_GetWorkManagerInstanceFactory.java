/*
 * Dagger factory that supplies WorkManager by passing the Context from its provider to
 * AppModule.getWorkManagerInstance.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_GetWorkManagerInstanceFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  private AppModule_GetWorkManagerInstanceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // Resolves the Context again on each call, and the factory keeps no instance, so any reuse
    // depends on how it is bound.
    return getWorkManagerInstance(contextProvider.get());
  }

  public static AppModule_GetWorkManagerInstanceFactory create(Provider<Context> contextProvider) {
    return new AppModule_GetWorkManagerInstanceFactory(contextProvider);
  }

  public static WorkManager getWorkManagerInstance(Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getWorkManagerInstance(context));
  }
}
