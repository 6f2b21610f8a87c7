/*
 * Builds SkinViewModel instances for Dagger from four providers: the main repository, ObjectBox
 * boxes for user data and history entries, and the preferences repository. create() wraps the
 * providers in a factory, get() resolves them, and newInstance passes the results to the ViewModel
 * constructor. No dependency is fetched until get() runs.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.db.HistorySkinsData;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class SkinViewModel_Factory implements Factory<SkinViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * Both Box providers differ only in entity type; because Box<UserData> and Box<HistorySkinsData>
   * are distinct parameterized types, swapping them fails to compile.
   */
  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<Box<HistorySkinsData>> dbHistoryDataProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private SkinViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<Box<HistorySkinsData>> dbHistoryDataProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    // Providers are stored unresolved so that creating the factory does not open or build any
    // dependency.
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.dbHistoryDataProvider = dbHistoryDataProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public SkinViewModel get() {
    // Resolves all four providers in constructor order on every call and returns a new
    // SkinViewModel; whether the dependencies are shared depends on each provider's own scoping.
    return newInstance(mainRepositoryProvider.get(), dbUserDataProvider.get(), dbHistoryDataProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private; the parameter order
   * here must match the constructor's.
   */
  public static SkinViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<Box<HistorySkinsData>> dbHistoryDataProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SkinViewModel_Factory(mainRepositoryProvider, dbUserDataProvider, dbHistoryDataProvider, preferencesRepositoryProvider);
  }

  /**
   * Argument order must match SkinViewModel's constructor exactly, because get() forwards its
   * resolved values in this order.
   */
  public static SkinViewModel newInstance(MainRepository mainRepository, Box<UserData> dbUserData,
      Box<HistorySkinsData> dbHistoryData, PreferencesRepository preferencesRepository) {
    return new SkinViewModel(mainRepository, dbUserData, dbHistoryData, preferencesRepository);
  }
}
