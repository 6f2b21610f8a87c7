package com.norlavik.worldofskins.ui.fragments;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.db.MySkinsUploadedData;
import com.norlavik.worldofskins.data.db.TopSkins;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.FastScrollBlock;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.data.managers.PreferencesRepository;
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter;
import com.norlavik.worldofskins.ui.adapters.SuperSkinsAdapter;
import com.norlavik.worldofskins.ui.adapters.TopSkinsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

/**
 * Fills ten fields on FragmentAllSkins by direct assignment. Every one of them must stay
 * non-private for these assignments to compile.
 */
public final class FragmentAllSkins_MembersInjector implements MembersInjector<FragmentAllSkins> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Kept apart from skinsAdapterProvider: SuperSkinsAdapter always goes to skinsAdapterNew and
   * SkinsAdapter to skinsAdapter.
   */
  private final Provider<SuperSkinsAdapter> skinsAdapterNewProvider;

  private final Provider<SkinsAdapter> skinsAdapterProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<FastScrollBlock> fastScrollBlockProvider;

  private final Provider<ObjectBoxLiveData<TopSkins>> dbTopSkinsLiveDataProvider;

  private final Provider<TopSkinsAdapter> topSkinsAdapterProvider;

  private final Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider;

  /**
   * Private, so instances come only from create. No provider is null-checked, so a null one
   * surfaces as a NullPointerException in injectMembers.
   */
  private FragmentAllSkins_MembersInjector(Provider<RequestManager> glideProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SuperSkinsAdapter> skinsAdapterNewProvider,
      Provider<SkinsAdapter> skinsAdapterProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider,
      Provider<ObjectBoxLiveData<TopSkins>> dbTopSkinsLiveDataProvider,
      Provider<TopSkinsAdapter> topSkinsAdapterProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider) {
    this.glideProvider = glideProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.skinsAdapterNewProvider = skinsAdapterNewProvider;
    this.skinsAdapterProvider = skinsAdapterProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.fastScrollBlockProvider = fastScrollBlockProvider;
    this.dbTopSkinsLiveDataProvider = dbTopSkinsLiveDataProvider;
    this.topSkinsAdapterProvider = topSkinsAdapterProvider;
    this.dbMySkinsUploadedDataProvider = dbMySkinsUploadedDataProvider;
  }

  /**
   * Takes providers in the same order as the constructor and injectMembers. Adding a field means
   * updating all three.
   */
  public static MembersInjector<FragmentAllSkins> create(
      Provider<RequestManager> glideProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SuperSkinsAdapter> skinsAdapterNewProvider,
      Provider<SkinsAdapter> skinsAdapterProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider,
      Provider<ObjectBoxLiveData<TopSkins>> dbTopSkinsLiveDataProvider,
      Provider<TopSkinsAdapter> topSkinsAdapterProvider,
      Provider<Box<MySkinsUploadedData>> dbMySkinsUploadedDataProvider) {
    return new FragmentAllSkins_MembersInjector(glideProvider, preferencesRepositoryProvider, skinsAdapterNewProvider, skinsAdapterProvider, mainRepositoryProvider, dbUserDataProvider, fastScrollBlockProvider, dbTopSkinsLiveDataProvider, topSkinsAdapterProvider, dbMySkinsUploadedDataProvider);
  }

  /**
   * Reads all ten providers on every call. A provider that throws stops the sequence and leaves
   * every later field unset.
   */
  @Override
  public void injectMembers(FragmentAllSkins instance) {
    injectGlide(instance, glideProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectSkinsAdapterNew(instance, skinsAdapterNewProvider.get());
    injectSkinsAdapter(instance, skinsAdapterProvider.get());
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectDbUserData(instance, dbUserDataProvider.get());
    injectFastScrollBlock(instance, fastScrollBlockProvider.get());
    // The live data is stored as given, and no observer is attached here, so subscribing is up to
    // the fragment.
    injectDbTopSkinsLiveData(instance, dbTopSkinsLiveDataProvider.get());
    injectTopSkinsAdapter(instance, topSkinsAdapterProvider.get());
    injectDbMySkinsUploadedData(instance, dbMySkinsUploadedDataProvider.get());
  }

  public static void injectGlide(FragmentAllSkins instance, RequestManager glide) {
    instance.glide = glide;
  }

  public static void injectPreferencesRepository(FragmentAllSkins instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  /**
   * Static setters let a caller inject one field without running the full sequence.
   */
  public static void injectSkinsAdapterNew(FragmentAllSkins instance, SuperSkinsAdapter skinsAdapterNew) {
    instance.skinsAdapterNew = skinsAdapterNew;
  }

  public static void injectSkinsAdapter(FragmentAllSkins instance, SkinsAdapter skinsAdapter) {
    instance.skinsAdapter = skinsAdapter;
  }

  public static void injectMainRepository(FragmentAllSkins instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  /**
   * The provider decides which ObjectBox box or query backs each Box and ObjectBoxLiveData field.
   * This class does not.
   */
  public static void injectDbUserData(FragmentAllSkins instance, Box<UserData> dbUserData) {
    instance.dbUserData = dbUserData;
  }

  public static void injectFastScrollBlock(FragmentAllSkins instance,
      FastScrollBlock fastScrollBlock) {
    instance.fastScrollBlock = fastScrollBlock;
  }

  public static void injectDbTopSkinsLiveData(FragmentAllSkins instance,
      ObjectBoxLiveData<TopSkins> dbTopSkinsLiveData) {
    instance.dbTopSkinsLiveData = dbTopSkinsLiveData;
  }

  public static void injectTopSkinsAdapter(FragmentAllSkins instance,
      TopSkinsAdapter topSkinsAdapter) {
    instance.topSkinsAdapter = topSkinsAdapter;
  }

  public static void injectDbMySkinsUploadedData(FragmentAllSkins instance,
      Box<MySkinsUploadedData> dbMySkinsUploadedData) {
    instance.dbMySkinsUploadedData = dbMySkinsUploadedData;
  }
}
