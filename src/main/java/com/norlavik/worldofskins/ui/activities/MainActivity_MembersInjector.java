/*
 * Fills eleven fields of an existing MainActivity from eleven providers. create stores the
 * providers, and injectMembers pulls a value from each and passes it to a matching static setter,
 * which writes one field directly. The setters are public and static, so they can also be called
 * one at a time with values obtained elsewhere. Ten values are resolved during injection. The
 * WorkManager is wrapped in a Lazy and is only resolved when the activity first asks for it.
 */
package com.norlavik.worldofskins.ui.activities;

import androidx.work.WorkManager;

import com.norlavik.worldofskins.data.db.HistorySkinsData;
import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.AdsManager;
import com.norlavik.worldofskins.data.managers.BackgroundManager;
import com.norlavik.worldofskins.data.managers.CheckRus;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;
import com.norlavik.worldofskins.utils.GoogleMobileAdsConsentManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Three providers supply ObjectBoxLiveData for different entity types (UserData,
   * HistorySkinsData, MySkinsUploadedData), and only the type argument tells their bindings apart.
   */
  private final Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider;

  private final Provider<ObjectBoxLiveData<MySkinsUploadedData>> mySkinsUploadedDataLiveDataProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<BackgroundManager> backgroundManagerProvider;

  /**
   * Supplies the ObjectBox Box for HistorySkinsData, used to read and write that entity. It is
   * separate from the live-data wrapper for the same entity in dbHistoryDataLiveDataProvider.
   */
  private final Provider<Box<HistorySkinsData>> dbHistorySkinsDataProvider;

  /**
   * injectMembers never calls get on this provider directly. The Lazy built from it makes that
   * call on first use.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<CheckRus> checkRusProvider;

  private final Provider<GoogleMobileAdsConsentManager> googleMobileAdsConsentManagerProvider;

  /**
   * Private, so instances come only from create. The constructor only stores the providers and
   * resolves none of them.
   */
  private MainActivity_MembersInjector(
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider,
      Provider<ObjectBoxLiveData<MySkinsUploadedData>> mySkinsUploadedDataLiveDataProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<Box<HistorySkinsData>> dbHistorySkinsDataProvider,
      Provider<WorkManager> workManagerProvider, Provider<CheckRus> checkRusProvider,
      Provider<GoogleMobileAdsConsentManager> googleMobileAdsConsentManagerProvider) {
    this.dbUserDataLiveDataProvider = dbUserDataLiveDataProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.dbHistoryDataLiveDataProvider = dbHistoryDataLiveDataProvider;
    this.mySkinsUploadedDataLiveDataProvider = mySkinsUploadedDataLiveDataProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.dbHistorySkinsDataProvider = dbHistorySkinsDataProvider;
    this.workManagerProvider = workManagerProvider;
    this.checkRusProvider = checkRusProvider;
    this.googleMobileAdsConsentManagerProvider = googleMobileAdsConsentManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are written in this fixed order, with one provider call each. If a provider throws,
    // the fields set before it stay assigned and the later ones stay untouched.
    injectDbUserDataLiveData(instance, dbUserDataLiveDataProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectDbHistoryDataLiveData(instance, dbHistoryDataLiveDataProvider.get());
    injectMySkinsUploadedDataLiveData(instance, mySkinsUploadedDataLiveDataProvider.get());
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectBackgroundManager(instance, backgroundManagerProvider.get());
    injectDbHistorySkinsData(instance, dbHistorySkinsDataProvider.get());
    // DoubleCheck.lazy wraps the provider so that the first get on the Lazy calls
    // workManagerProvider once and caches the result for later calls on that same Lazy. Each
    // injectMembers call makes a new Lazy.
    injectWorkManager(instance, DoubleCheck.lazy(workManagerProvider));
    injectCheckRus(instance, checkRusProvider.get());
    injectGoogleMobileAdsConsentManager(instance, googleMobileAdsConsentManagerProvider.get());
  }

  /**
   * create is the only way to build the injector, and it calls none of the providers. Nothing is
   * resolved until injectMembers runs, and each injectMembers call resolves the values again.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider,
      Provider<ObjectBoxLiveData<MySkinsUploadedData>> mySkinsUploadedDataLiveDataProvider,
      Provider<MainRepository> mainRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<Box<HistorySkinsData>> dbHistorySkinsDataProvider,
      Provider<WorkManager> workManagerProvider, Provider<CheckRus> checkRusProvider,
      Provider<GoogleMobileAdsConsentManager> googleMobileAdsConsentManagerProvider) {
    return new MainActivity_MembersInjector(dbUserDataLiveDataProvider, adsManagerProvider, dbHistoryDataLiveDataProvider, mySkinsUploadedDataLiveDataProvider, mainRepositoryProvider, preferencesRepositoryProvider, backgroundManagerProvider, dbHistorySkinsDataProvider, workManagerProvider, checkRusProvider, googleMobileAdsConsentManagerProvider);
  }

  /**
   * Each setter passes its value through unchanged, null included. The target field must be
   * reachable from this package, because the setter assigns it directly instead of calling a
   * method.
   */
  public static void injectDbUserDataLiveData(MainActivity instance,
      ObjectBoxLiveData<UserData> dbUserDataLiveData) {
    instance.dbUserDataLiveData = dbUserDataLiveData;
  }

  public static void injectAdsManager(MainActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectDbHistoryDataLiveData(MainActivity instance,
      ObjectBoxLiveData<HistorySkinsData> dbHistoryDataLiveData) {
    instance.dbHistoryDataLiveData = dbHistoryDataLiveData;
  }

  public static void injectMySkinsUploadedDataLiveData(MainActivity instance,
      ObjectBoxLiveData<MySkinsUploadedData> mySkinsUploadedDataLiveData) {
    instance.mySkinsUploadedDataLiveData = mySkinsUploadedDataLiveData;
  }

  public static void injectMainRepository(MainActivity instance, MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectPreferencesRepository(MainActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectBackgroundManager(MainActivity instance,
      BackgroundManager backgroundManager) {
    instance.backgroundManager = backgroundManager;
  }

  public static void injectDbHistorySkinsData(MainActivity instance,
      Box<HistorySkinsData> dbHistorySkinsData) {
    instance.dbHistorySkinsData = dbHistorySkinsData;
  }

  /**
   * The field receives the Lazy itself, not a WorkManager, so the activity must call get on it to
   * obtain the instance.
   */
  public static void injectWorkManager(MainActivity instance, Lazy<WorkManager> workManager) {
    instance.workManager = workManager;
  }

  /**
   * Like the other setters, this one replaces whatever value the field held before. Calling it
   * after injectMembers overrides the injected value.
   */
  public static void injectCheckRus(MainActivity instance, CheckRus checkRus) {
    instance.checkRus = checkRus;
  }

  public static void injectGoogleMobileAdsConsentManager(MainActivity instance,
      GoogleMobileAdsConsentManager googleMobileAdsConsentManager) {
    instance.googleMobileAdsConsentManager = googleMobileAdsConsentManager;
  }
}
