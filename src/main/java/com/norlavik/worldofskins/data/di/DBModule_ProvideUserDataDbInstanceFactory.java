/*
 * Supplies the Box of UserData records: get obtains a BoxStore from its provider and passes it to
 * DBModule.INSTANCE.provideUserDataDbInstance.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class DBModule_ProvideUserDataDbInstanceFactory implements Factory<Box<UserData>> {
  private final Provider<BoxStore> boxStoreProvider;

  private DBModule_ProvideUserDataDbInstanceFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<UserData> get() {
    return provideUserDataDbInstance(boxStoreProvider.get());
  }

  public static DBModule_ProvideUserDataDbInstanceFactory create(
      Provider<BoxStore> boxStoreProvider) {
    return new DBModule_ProvideUserDataDbInstanceFactory(boxStoreProvider);
  }

  /**
   * Both get and direct callers go through this method, so the non-null check by
   * checkNotNullFromProvides covers every path; a null from the module ends in a
   * NullPointerException.
   */
  public static Box<UserData> provideUserDataDbInstance(BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideUserDataDbInstance(boxStore));
  }
}
