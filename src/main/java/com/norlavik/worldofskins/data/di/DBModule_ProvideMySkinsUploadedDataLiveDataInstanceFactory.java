/*
 * Dagger factory that supplies an ObjectBoxLiveData of MySkinsUploadedData, which DBModule makes
 * from a Box taken from the provider. It depends on the Box binding, which in turn needs the
 * BoxStore.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.MySkinsUploadedData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public final class DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory implements Factory<ObjectBoxLiveData<MySkinsUploadedData>> {
  private final Provider<Box<MySkinsUploadedData>> mySkinsUploadedDataBoxProvider;

  private DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory(
      Provider<Box<MySkinsUploadedData>> mySkinsUploadedDataBoxProvider) {
    this.mySkinsUploadedDataBoxProvider = mySkinsUploadedDataBoxProvider;
  }

  @Override
  public ObjectBoxLiveData<MySkinsUploadedData> get() {
    // Each call resolves the Box first and then asks DBModule for the LiveData; nothing is kept
    // between calls.
    return provideMySkinsUploadedDataLiveDataInstance(mySkinsUploadedDataBoxProvider.get());
  }

  public static DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory create(
      Provider<Box<MySkinsUploadedData>> mySkinsUploadedDataBoxProvider) {
    return new DBModule_ProvideMySkinsUploadedDataLiveDataInstanceFactory(mySkinsUploadedDataBoxProvider);
  }

  public static ObjectBoxLiveData<MySkinsUploadedData> provideMySkinsUploadedDataLiveDataInstance(
      Box<MySkinsUploadedData> mySkinsUploadedDataBox) {
    // Throws if DBModule returns null.
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideMySkinsUploadedDataLiveDataInstance(mySkinsUploadedDataBox));
  }
}
