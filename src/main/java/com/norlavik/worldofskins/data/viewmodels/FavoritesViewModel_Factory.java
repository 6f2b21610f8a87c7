/*
 * Builds FavoritesViewModel objects for the dependency graph. create stores a provider of the
 * ObjectBox Box for UserData, and each get call fetches a Box and passes it to newInstance, which
 * runs the constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.db.UserData;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  // A Box is fetched once for each view model built.
  private final Provider<Box<UserData>> dbUserDataProvider;

  private FavoritesViewModel_Factory(Provider<Box<UserData>> dbUserDataProvider) {
    this.dbUserDataProvider = dbUserDataProvider;
  }

  @Override
  public FavoritesViewModel get() {
    return newInstance(dbUserDataProvider.get());
  }

  public static FavoritesViewModel_Factory create(Provider<Box<UserData>> dbUserDataProvider) {
    return new FavoritesViewModel_Factory(dbUserDataProvider);
  }

  public static FavoritesViewModel newInstance(Box<UserData> dbUserData) {
    return new FavoritesViewModel(dbUserData);
  }
}
