/*
 * Dagger factory that supplies the ObjectBox Box for HistorySkinsData by passing the BoxStore from
 * its provider to DBModule.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.HistorySkinsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class DBModule_ProvideHistoryDataDbInstanceFactory implements Factory<Box<HistorySkinsData>> {
  private final Provider<BoxStore> boxStoreProvider;

  private DBModule_ProvideHistoryDataDbInstanceFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<HistorySkinsData> get() {
    // The store is resolved on each call, and the factory keeps no Box of its own.
    return provideHistoryDataDbInstance(boxStoreProvider.get());
  }

  public static DBModule_ProvideHistoryDataDbInstanceFactory create(
      Provider<BoxStore> boxStoreProvider) {
    return new DBModule_ProvideHistoryDataDbInstanceFactory(boxStoreProvider);
  }

  public static Box<HistorySkinsData> provideHistoryDataDbInstance(BoxStore boxStore) {
    // Throws if DBModule returns null.
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideHistoryDataDbInstance(boxStore));
  }
}
