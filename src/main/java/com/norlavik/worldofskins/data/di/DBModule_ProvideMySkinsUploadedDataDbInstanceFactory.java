/*
 * Dagger factory that supplies the ObjectBox Box for MySkinsUploadedData by passing the BoxStore
 * from its provider to DBModule.provideMySkinsUploadedDataDbInstance.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.MySkinsUploadedData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class DBModule_ProvideMySkinsUploadedDataDbInstanceFactory implements Factory<Box<MySkinsUploadedData>> {
  private final Provider<BoxStore> boxStoreProvider;

  private DBModule_ProvideMySkinsUploadedDataDbInstanceFactory(
      Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public Box<MySkinsUploadedData> get() {
    // Resolves the store on every call and caches nothing, so reuse of the Box depends on the
    // binding scope.
    return provideMySkinsUploadedDataDbInstance(boxStoreProvider.get());
  }

  public static DBModule_ProvideMySkinsUploadedDataDbInstanceFactory create(
      Provider<BoxStore> boxStoreProvider) {
    return new DBModule_ProvideMySkinsUploadedDataDbInstanceFactory(boxStoreProvider);
  }

  public static Box<MySkinsUploadedData> provideMySkinsUploadedDataDbInstance(BoxStore boxStore) {
    // Throws if DBModule returns null.
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideMySkinsUploadedDataDbInstance(boxStore));
  }
}
