/*
 * Builds SuperSkinsAdapter objects from the same Glide RequestManager, UserData Box and
 * DateManager inputs as SkinsAdapter_Factory, plus a FastScrollBlock. create stores the four
 * providers, get resolves them and passes them to newInstance, which calls the constructor.
 */
package com.norlavik.worldofskins.ui.adapters;

import com.bumptech.glide.RequestManager;
import com.norlavik.worldofskins.data.db.UserData;
import com.norlavik.worldofskins.data.managers.DateManager;
import com.norlavik.worldofskins.data.managers.FastScrollBlock;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

public final class SuperSkinsAdapter_Factory implements Factory<SuperSkinsAdapter> {
  private final Provider<RequestManager> glideProvider;

  private final Provider<Box<UserData>> dbUserDataProvider;

  private final Provider<DateManager> dateManagerProvider;

  /**
   * FastScrollBlock is the only input this factory has beyond those of SkinsAdapter_Factory.
   */
  private final Provider<FastScrollBlock> fastScrollBlockProvider;

  private SuperSkinsAdapter_Factory(Provider<RequestManager> glideProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<DateManager> dateManagerProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider) {
    this.glideProvider = glideProvider;
    this.dbUserDataProvider = dbUserDataProvider;
    this.dateManagerProvider = dateManagerProvider;
    this.fastScrollBlockProvider = fastScrollBlockProvider;
  }

  @Override
  public SuperSkinsAdapter get() {
    // Providers are asked in argument order, glide first. Each get builds a new adapter, so
    // repeated calls give distinct adapters that share dependencies only if the providers return
    // shared instances.
    return newInstance(glideProvider.get(), dbUserDataProvider.get(), dateManagerProvider.get(), fastScrollBlockProvider.get());
  }

  public static SuperSkinsAdapter_Factory create(Provider<RequestManager> glideProvider,
      Provider<Box<UserData>> dbUserDataProvider, Provider<DateManager> dateManagerProvider,
      Provider<FastScrollBlock> fastScrollBlockProvider) {
    return new SuperSkinsAdapter_Factory(glideProvider, dbUserDataProvider, dateManagerProvider, fastScrollBlockProvider);
  }

  /**
   * Lets code that already holds the four values build an adapter without any provider.
   */
  public static SuperSkinsAdapter newInstance(RequestManager glide, Box<UserData> dbUserData,
      DateManager dateManager, FastScrollBlock fastScrollBlock) {
    return new SuperSkinsAdapter(glide, dbUserData, dateManager, fastScrollBlock);
  }
}
