/*
 * Supplies ObjectBoxLiveData for UserData records by feeding the Box from its provider into
 * DBModule.INSTANCE.provideUserDataLiveDataInstance; create builds the factory around that
 * provider.
 */
package com.norlavik.worldofskins.data.di;

import com.norlavik.worldofskins.data.db.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxLiveData;

public final class DBModule_ProvideUserDataLiveDataInstanceFactory implements Factory<ObjectBoxLiveData<UserData>> {
  private final Provider<Box<UserData>> userDataBoxProvider;

  private DBModule_ProvideUserDataLiveDataInstanceFactory(Provider<Box<UserData>> userDataBoxProvider) {
    this.userDataBoxProvider = userDataBoxProvider;
  }

  @Override
  public ObjectBoxLiveData<UserData> get() {
    // Resolves the Box on every call and builds the LiveData through the module. This class holds
    // no instance between calls, so any sharing depends on the provider or the module.
    return provideUserDataLiveDataInstance(userDataBoxProvider.get());
  }

  public static DBModule_ProvideUserDataLiveDataInstanceFactory create(
      Provider<Box<UserData>> userDataBoxProvider) {
    return new DBModule_ProvideUserDataLiveDataInstanceFactory(userDataBoxProvider);
  }

  public static ObjectBoxLiveData<UserData> provideUserDataLiveDataInstance(
      Box<UserData> userDataBox) {
    return Preconditions.checkNotNullFromProvides(DBModule.INSTANCE.provideUserDataLiveDataInstance(userDataBox));
  }
}
