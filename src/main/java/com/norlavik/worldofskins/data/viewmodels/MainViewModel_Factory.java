/*
 * Builds MainViewModel objects for the dependency graph. create stores six providers: Context,
 * PreferencesRepository, MainRepository, DateManager, the ObjectBox Box for UserData and
 * AdsManager. Each get call fetches one value from every provider and passes them to newInstance,
 * which runs the constructor. Nothing is cached here, so each get builds a new view model from
 * whatever the providers return.
 */
package com.norlavik.worldofskins.data.viewmodels;

import android.content.Context;

import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.AdsManager;
import com.norlavik.worldofskins.data.managers.DateManager;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesRepository> preferenceManagerProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<DateManager> dateManagerProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<AdsManager> adsManagerProvider;

  // The constructor is private, so instances come only from create. The order of the parameters
  // matches both create and newInstance.
  private MainViewModel_Factory(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferenceManagerProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<DateManager> dateManagerProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<AdsManager> adsManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dateManagerProvider = dateManagerProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // All six dependencies are resolved eagerly, in argument order, before the constructor runs;
    // none is wrapped in a Lazy. If any provider throws, no view model is built.
    return newInstance(contextProvider.get(), preferenceManagerProvider.get(), mainRepositoryProvider.get(), dateManagerProvider.get(), dbUserDataProvider.get(), adsManagerProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesRepository> preferenceManagerProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<DateManager> dateManagerProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<AdsManager> adsManagerProvider) {
    return new MainViewModel_Factory(contextProvider, preferenceManagerProvider, mainRepositoryProvider, dateManagerProvider, dbUserDataProvider, adsManagerProvider);
  }

  // Takes already resolved values rather than providers, so a caller can build a MainViewModel
  // directly. The arguments must be in the same order as the MainViewModel constructor.
  public static MainViewModel newInstance(Context context, PreferencesRepository preferenceManager,
      MainRepository mainRepository, DateManager dateManager, Box<UserData> dbUserData,
      AdsManager adsManager) {
    return new MainViewModel(context, preferenceManager, mainRepository, dateManager, dbUserData, adsManager);
  }
}
