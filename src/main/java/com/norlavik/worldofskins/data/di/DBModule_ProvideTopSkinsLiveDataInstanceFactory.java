/*
 * Supplies ObjectBoxLiveData for TopSkins records: get takes a Box from its provider and passes it
 * to DBModule.INSTANCE.provideTopSkinsLiveDataInstance.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.TopSkins;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public final class DBModule_ProvideTopSkinsLiveDataInstanceFactory implements Factory<ObjectBoxLiveData<TopSkins>> {
  private final Provider<Box<TopSkins>> topSkinsBoxProvider;

  private DBModule_ProvideTopSkinsLiveDataInstanceFactory(
      Provider<Box<TopSkins>> topSkinsBoxProvider) {
    this.topSkinsBoxProvider = topSkinsBoxProvider;
  }

  @Override
  public ObjectBoxLiveData<TopSkins> get() {
    return provideTopSkinsLiveDataInstance(topSkinsBoxProvider.get());
  }

  public static DBModule_ProvideTopSkinsLiveDataInstanceFactory create(
      Provider<Box<TopSkins>> topSkinsBoxProvider) {
    return new DBModule_ProvideTopSkinsLiveDataInstanceFactory(topSkinsBoxProvider);
  }

  /**
   * Can be called directly when the Box is already at hand. A null from the module is rejected by
   * checkNotNullFromProvides with a NullPointerException, so it is never handed on to observers.
   */
  public static ObjectBoxLiveData<TopSkins> provideTopSkinsLiveDataInstance(
      Box<TopSkins> topSkinsBox) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideTopSkinsLiveDataInstance(topSkinsBox));
  }
}
