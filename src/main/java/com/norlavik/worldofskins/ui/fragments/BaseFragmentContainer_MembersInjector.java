package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.FastScrollBlock;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

/**
 * Copies five dependencies into a BaseFragmentContainer by direct field assignment, so those
 * fields must stay visible to this package.
 */
public final class BaseFragmentContainer_MembersInjector implements MembersInjector<BaseFragmentContainer> {
  private final Provider<SkinsAdapter> skinsAdapterProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider;

  private final Provider<FastScrollBlock> fastScrollBlockProvider;

  /**
   * Private, so instances come only from create. Providers are stored without null checks, and a
   * null one fails only when injectMembers runs.
   */
  private BaseFragmentContainer_MembersInjector(Provider<SkinsAdapter> skinsAdapterProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<Box<UserData>> dbUserDataProvider,
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider) {
    this.skinsAdapterProvider = skinsAdapterProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.dbUserDataLiveDataProvider = dbUserDataLiveDataProvider;
    this.fastScrollBlockProvider = fastScrollBlockProvider;
  }

  public static MembersInjector<BaseFragmentContainer> create(
      Provider<SkinsAdapter> skinsAdapterProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider) {
    return new BaseFragmentContainer_MembersInjector(skinsAdapterProvider, mainRepositoryProvider, dbUserDataProvider, dbUserDataLiveDataProvider, fastScrollBlockProvider);
  }

  /**
   * Calls each provider's get once per call, in declaration order. None of these fields depends on
   * another, so the order carries no meaning.
   */
  @Override
  public void injectMembers(BaseFragmentContainer instance) {
    injectSkinsAdapter(instance, skinsAdapterProvider.get());
    injectMainRepository(instance, mainRepositoryProvider.get());
    injectDbUserData(instance, dbUserDataProvider.get());
    injectDbUserDataLiveData(instance, dbUserDataLiveDataProvider.get());
    injectFastScrollBlock(instance, fastScrollBlockProvider.get());
  }

  /**
   * Static so subclass injectors, such as FragmentHistory's, can set these base-class fields
   * without building this injector.
   */
  public static void injectSkinsAdapter(BaseFragmentContainer instance, SkinsAdapter skinsAdapter) {
    instance.skinsAdapter = skinsAdapter;
  }

  public static void injectMainRepository(BaseFragmentContainer instance,
      MainRepository mainRepository) {
    instance.mainRepository = mainRepository;
  }

  public static void injectDbUserData(BaseFragmentContainer instance, Box<UserData> dbUserData) {
    instance.dbUserData = dbUserData;
  }

  public static void injectDbUserDataLiveData(BaseFragmentContainer instance,
      ObjectBoxLiveData<UserData> dbUserDataLiveData) {
    instance.dbUserDataLiveData = dbUserDataLiveData;
  }

  public static void injectFastScrollBlock(BaseFragmentContainer instance,
      FastScrollBlock fastScrollBlock) {
    instance.fastScrollBlock = fastScrollBlock;
  }
}
