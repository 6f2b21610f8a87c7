package com.norlavik.worldofskins.ui.fragments;

import com.norlavik.worldofskins.data.db.HistorySkinsData;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.FastScrollBlock;
import com.norlavik.worldofskins.data.managers.MainRepository;
import com.norlavik.worldofskins.ui.adapters.SkinsAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

/**
 * Injects the five BaseFragmentContainer fields plus FragmentHistory's own history live data, so
 * FragmentHistory must be a BaseFragmentContainer.
 */
public final class FragmentHistory_MembersInjector implements MembersInjector<FragmentHistory> {
  private final Provider<SkinsAdapter> skinsAdapterProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider;

  private final Provider<FastScrollBlock> fastScrollBlockProvider;

  private final Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider;

  /**
   * Private, so create is the only way in. Providers are stored without null checks.
   */
  private FragmentHistory_MembersInjector(Provider<SkinsAdapter> skinsAdapterProvider,
      Provider<MainRepository> mainRepositoryProvider, Provider<Box<UserData>> dbUserDataProvider,
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider,
      Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider) {
    this.skinsAdapterProvider = skinsAdapterProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.dbUserDataLiveDataProvider = dbUserDataLiveDataProvider;
    this.fastScrollBlockProvider = fastScrollBlockProvider;
    this.dbHistoryDataLiveDataProvider = dbHistoryDataLiveDataProvider;
  }

  public static MembersInjector<FragmentHistory> create(
      Provider<SkinsAdapter> skinsAdapterProvider, Provider<MainRepository> mainRepositoryProvider,
      Provider<Box<UserData>> dbUserDataProvider,
      Provider<ObjectBoxLiveData<UserData>> dbUserDataLiveDataProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider,
      Provider<ObjectBoxLiveData<HistorySkinsData>> dbHistoryDataLiveDataProvider) {
    return new FragmentHistory_MembersInjector(skinsAdapterProvider, mainRepositoryProvider, dbUserDataProvider, dbUserDataLiveDataProvider, fastScrollBlockProvider, dbHistoryDataLiveDataProvider);
  }

  /**
   * Base-class fields are set through BaseFragmentContainer_MembersInjector's static setters. A
   * new base field must be added here too, or this injector never sets it.
   */
  @Override
  public void injectMembers(FragmentHistory instance) {
    BaseFragmentContainer_MembersInjector.injectSkinsAdapter(instance, skinsAdapterProvider.get());
    BaseFragmentContainer_MembersInjector.injectMainRepository(instance, mainRepositoryProvider.get());
    BaseFragmentContainer_MembersInjector.injectDbUserData(instance, dbUserDataProvider.get());
    BaseFragmentContainer_MembersInjector.injectDbUserDataLiveData(instance, dbUserDataLiveDataProvider.get());
    BaseFragmentContainer_MembersInjector.injectFastScrollBlock(instance, fastScrollBlockProvider.get());
    // The subclass field comes last, so a provider that throws earlier leaves it unset.
    injectDbHistoryDataLiveData(instance, dbHistoryDataLiveDataProvider.get());
  }

  public static void injectDbHistoryDataLiveData(FragmentHistory instance,
      ObjectBoxLiveData<HistorySkinsData> dbHistoryDataLiveData) {
    instance.dbHistoryDataLiveData = dbHistoryDataLiveData;
  }
}
