/*
 * Produces a ready SkinFragment. get builds it with the no-argument constructor, then sets six
 * dependencies: the main and preferences repositories, ObjectBox boxes for UserData and
 * MySkinsUploadedData, the CheckRus object and the ads manager. Each field write goes through the
 * static setters of SkinFragment_MembersInjector, so this factory holds only the providers and the
 * call order. Because get draws from every provider anew, each call yields a new fragment.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.AdsManager;
import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class SkinFragment_Factory implements Factory<SkinFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Supplies the ObjectBox Box of UserData entities that is handed to the fragment.
   */
  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<CheckRus> checkRusProvider;

  private final Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private SkinFragment_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<CheckRus> checkRusProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.checkRusProvider = checkRusProvider;
    this.dbMySkinsUploadedDataProvider = dbMySkinsUploadedDataProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * Runs the setters in declaration order. If any provider throws, the exception escapes and no
   * fragment is returned.
   */
  @Override
  public SkinFragment get() {
    SkinFragment instance = newInstance();
    SkinFragment_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    SkinFragment_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    SkinFragment_MembersInjector.injectDbUserData(instance, dbUserDataProvider.get());
    SkinFragment_MembersInjector.injectCheckRus(instance, checkRusProvider.get());
    SkinFragment_MembersInjector.injectDbMySkinsUploadedData(instance, dbMySkinsUploadedDataProvider.get());
    SkinFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    return instance;
  }

  /**
   * Takes providers rather than values, so each get call fetches its dependencies at the moment
   * the fragment is created.
   */
  public static SkinFragment_Factory create(Provider<MainRepository> mainRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<CheckRus> checkRusProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new SkinFragment_Factory(mainRepositoryProvider, preferencesRepositoryProvider, dbUserDataProvider, checkRusProvider, dbMySkinsUploadedDataProvider, adsManagerProvider);
  }

  /**
   * Returns the fragment with all six fields still unset; use get to obtain a populated one.
   */
  public static SkinFragment newInstance() {
    return new SkinFragment();
  }
}
