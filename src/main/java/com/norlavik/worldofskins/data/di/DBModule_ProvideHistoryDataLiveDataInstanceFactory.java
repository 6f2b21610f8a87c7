/*
 * Dagger factory that supplies an ObjectBoxLiveData of HistorySkinsData, which DBModule builds
 * from a Box<HistorySkinsData> taken from the provider. It therefore sits on top of the Box
 * binding, which in turn needs the BoxStore.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.HistorySkinsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public final class DBModule_ProvideHistoryDataLiveDataInstanceFactory implements Factory<ObjectBoxLiveData<HistorySkinsData>> {
  private final Provider<Box<HistorySkinsData>> historyDataBoxProvider;

  private DBModule_ProvideHistoryDataLiveDataInstanceFactory(
      Provider<Box<HistorySkinsData>> historyDataBoxProvider) {
    this.historyDataBoxProvider = historyDataBoxProvider;
  }

  @Override
  public ObjectBoxLiveData<HistorySkinsData> get() {
    // The Box is resolved before DBModule is called, each time get runs.
    return provideHistoryDataLiveDataInstance(historyDataBoxProvider.get());
  }

  public static DBModule_ProvideHistoryDataLiveDataInstanceFactory create(
      Provider<Box<HistorySkinsData>> historyDataBoxProvider) {
    return new DBModule_ProvideHistoryDataLiveDataInstanceFactory(historyDataBoxProvider);
  }

  public static ObjectBoxLiveData<HistorySkinsData> provideHistoryDataLiveDataInstance(
      Box<HistorySkinsData> historyDataBox) {
    // Throws if DBModule returns null.
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideHistoryDataLiveDataInstance(historyDataBox));
  }
}
