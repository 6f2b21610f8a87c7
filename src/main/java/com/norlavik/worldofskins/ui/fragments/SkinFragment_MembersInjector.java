/*
 * Fills the six dependency fields of a SkinFragment that already exists, rather than building a
 * new one. create stores one provider per dependency, and injectMembers asks each provider for a
 * value in turn and passes it to a matching static setter. The setters assign the fragment's
 * package-visible fields directly. SkinFragment_Factory shares these setters, so both paths write
 * each field through the same method.
 */
package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.AdsManager;
import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class SkinFragment_MembersInjector implements MembersInjector<SkinFragment> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Provider for the ObjectBox Box of UserData entities; the separate box below holds
   * MySkinsUploadedData entities.
   */
  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<CheckRus> checkRusProvider;

  private final Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private SkinFragment_MembersInjector(Provider<MainRepository> mainRepositoryProvider,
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

  public static MembersInjector<SkinFragment> create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<CheckRus> checkRusProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new SkinFragment_MembersInjector(mainRepositoryProvider, preferencesRepositoryProvider, dbUserDataProvider, checkRusProvider, dbMySkinsUploadedDataProvider, adsManagerProvider);
  }

  /**
   * Order matters only if a provider has side effects: the main repository is set first and the
   * ads manager last. Calling this twice replaces every field with fresh provider values.
   */
  @Override
  public void injectMembers(SkinFragment instance) {
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectDbUserData(instance, dbUserDataProvider.get());
    injectCheckRus(instance, checkRusProvider.get());
    injectDbMySkinsUploadedData(instance, dbMySkinsUploadedDataProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  /**
   * There is no null check, so whatever is passed, including null, is stored as is.
   */
  public static void injectMainRepository(SkinFragment instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectPreferencesRepository(SkinFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Stores the Box reference itself, so the fragment uses the same box object that the provider
   * returned.
   */
  public static void injectDbUserData(SkinFragment instance, Box<UserData> dbUserData) {
    instance.dbUserData = dbUserData;
  }

  public static void injectCheckRus(SkinFragment instance, CheckRus checkRus) {
    instance.checkRus = checkRus;
  }

  public static void injectDbMySkinsUploadedData(SkinFragment instance,
      Box<MySkinsUploadedData> dbMySkinsUploadedData) {
    instance.dbMySkinsUploadedData = dbMySkinsUploadedData;
  }

  /**
   * This is the last of the six setters called by injectMembers and by SkinFragment_Factory.get.
   */
  public static void injectAdsManager(SkinFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
