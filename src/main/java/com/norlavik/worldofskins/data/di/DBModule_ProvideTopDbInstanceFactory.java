/*
 * Supplies the Box of SkinsData records: get takes a BoxStore from its provider and hands it to
 * DBModule.INSTANCE.provideTopDbInstance.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.SkinsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class DBModule_ProvideTopDbInstanceFactory implements Factory<Box<SkinsData>> {
  private final Provider<BoxStore> boxStoreProvider;

  private DBModule_ProvideTopDbInstanceFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<SkinsData> get() {
    return provideTopDbInstance(boxStoreProvider.get());
  }

  public static DBModule_ProvideTopDbInstanceFactory create(Provider<BoxStore> boxStoreProvider) {
    return new DBModule_ProvideTopDbInstanceFactory(boxStoreProvider);
  }

  /**
   * The static path works without a factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module returns null, so callers never receive a null Box.
   */
  public static Box<SkinsData> provideTopDbInstance(BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideTopDbInstance(boxStore));
  }
}
