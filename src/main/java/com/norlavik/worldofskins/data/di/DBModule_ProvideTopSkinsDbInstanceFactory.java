/*
 * Supplies the Box of TopSkins records: get pulls a BoxStore from its provider and passes it to
 * DBModule.INSTANCE.provideTopSkinsDbInstance.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.TopSkins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class DBModule_ProvideTopSkinsDbInstanceFactory implements Factory<Box<TopSkins>> {
  private final Provider<BoxStore> boxStoreProvider;

  private DBModule_ProvideTopSkinsDbInstanceFactory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<TopSkins> get() {
    // Each call fetches the BoxStore again and repeats the module call. Whether the same Box comes
    // back depends on the provider and the module, not on this class.
    return provideTopSkinsDbInstance(boxStoreProvider.get());
  }

  public static DBModule_ProvideTopSkinsDbInstanceFactory create(
      Provider<BoxStore> boxStoreProvider) {
    return new DBModule_ProvideTopSkinsDbInstanceFactory(boxStoreProvider);
  }

  public static Box<TopSkins> provideTopSkinsDbInstance(BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideTopSkinsDbInstance(boxStore));
  }
}
