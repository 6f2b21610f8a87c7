/*
 * Creates BackgroundManager objects for the dependency graph from four providers stored by create.
 * Each get builds a new manager. The context, preferences repository and Glide RequestManager are
 * resolved immediately, while WorkManager is passed wrapped in DoubleCheck.lazy. newInstance skips
 * the providers and takes ready values, with WorkManager already wrapped as a Lazy.
 */
package com.norlavik.worldofskins.data.managers;

import android.content.Context;

import androidx.work.WorkManager;

import com.bumptech.glide.RequestManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@link dagger.internal.Factory} for {@link BackgroundManager}. It allows Dagger to determine how
 * to create instances when needed.
 */
public final class BackgroundManager_Factory implements Factory<BackgroundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * get does not resolve this provider. DoubleCheck.lazy delays the first lookup until the manager
   * calls get on its Lazy, then returns that same instance on later calls. Each factory get
   * creates a separate Lazy, so two managers do not share one cached value.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<RequestManager> glideProvider;

  private BackgroundManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<RequestManager> glideProvider) {
    this.contextProvider = contextProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public BackgroundManager get() {
    return newInstance(contextProvider.get(), preferencesRepositoryProvider.get(), DoubleCheck.lazy(workManagerProvider), glideProvider.get());
  }

  public static BackgroundManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<RequestManager> glideProvider) {
    return new BackgroundManager_Factory(contextProvider, preferencesRepositoryProvider, workManagerProvider, glideProvider);
  }

  public static BackgroundManager newInstance(Context context,
      PreferencesRepository preferencesRepository, Lazy<WorkManager> workManager,
      RequestManager glide) {
    return new BackgroundManager(context, preferencesRepository, workManager, glide);
  }
}
