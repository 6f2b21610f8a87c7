/*
 * Dagger factory that builds a BackgroundManager from a Context, a PreferencesRepository, a
 * WorkManager and a Glide RequestManager by handing them to AppModule. Three of these are resolved
 * as soon as get runs. WorkManager is passed as a Lazy, so it is only obtained when the manager
 * first asks for it.
 */
package com.norlavik.worldofskins.data.di;

import android.content.Context;

import androidx.work.WorkManager;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.managers.BackgroundManager;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBackgroundManagerInstanceFactory implements Factory<BackgroundManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<RequestManager> glideProvider;

  private AppModule_ProvideBackgroundManagerInstanceFactory(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<RequestManager> glideProvider) {
    this.contextProvider = contextProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.glideProvider = glideProvider;
  }

  @Override
  public BackgroundManager get() {
    // DoubleCheck.lazy resolves WorkManager on the first Lazy.get and returns that same object
    // afterwards; each call here makes a new Lazy, so each BackgroundManager gets its own.
    return provideBackgroundManagerInstance(contextProvider.get(), preferencesRepositoryProvider.get(), DoubleCheck.lazy(workManagerProvider), glideProvider.get());
  }

  public static AppModule_ProvideBackgroundManagerInstanceFactory create(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<RequestManager> glideProvider) {
    return new AppModule_ProvideBackgroundManagerInstanceFactory(contextProvider, preferencesRepositoryProvider, workManagerProvider, glideProvider);
  }

  /**
   * Also usable without a factory instance when the dependencies are already at hand; throws if
   * AppModule returns null.
   */
  public static BackgroundManager provideBackgroundManagerInstance(Context context,
      PreferencesRepository preferencesRepository, Lazy<WorkManager> workManager,
      RequestManager glide) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBackgroundManagerInstance(context, preferencesRepository, workManager, glide));
  }
}
