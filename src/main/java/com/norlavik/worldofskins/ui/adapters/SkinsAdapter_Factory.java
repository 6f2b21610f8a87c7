/*
 * Builds SkinsAdapter objects from a Glide RequestManager, a Box of UserData and a DateManager.
 * create stores the three providers, get resolves all three and calls newInstance, and newInstance
 * calls the constructor directly.
 */
package com.norlavik.worldofskins.ui.adapters;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.DateManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class SkinsAdapter_Factory implements Factory<SkinsAdapter> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<DateManager> dateManagerProvider;

  private SkinsAdapter_Factory(Provider<RequestManager> glideProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<DateManager> dateManagerProvider) {
    this.glideProvider = glideProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.dateManagerProvider = dateManagerProvider;
  }

  @Override
  public SkinsAdapter get() {
    // Every get constructs a new adapter. Whether the three arguments are shared between adapters
    // is left to the providers.
    return newInstance(glideProvider.get(), dbUserDataProvider.get(), dateManagerProvider.get());
  }

  /**
   * create calls no provider, so the dependencies are only resolved when get runs.
   */
  public static SkinsAdapter_Factory create(Provider<RequestManager> glideProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<DateManager> dateManagerProvider) {
    return new SkinsAdapter_Factory(glideProvider, dbUserDataProvider, dateManagerProvider);
  }

  public static SkinsAdapter newInstance(RequestManager glide, Box<UserData> dbUserData,
      DateManager dateManager) {
    return new SkinsAdapter(glide, dbUserData, dateManager);
  }
}
