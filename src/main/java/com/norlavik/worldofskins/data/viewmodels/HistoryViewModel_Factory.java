/*
 * Builds HistoryViewModel objects for the dependency graph. create stores a provider of the
 * ObjectBox Box for HistorySkinsData, and each get call fetches a Box and passes it to
 * newInstance, which runs the constructor.
 */
package com.norlavik.worldofskins.data.viewmodels;

import com.norlavik.worldofskins.data.db.HistorySkinsData;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.objectbox.Box;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<Box<HistorySkinsData>> dbHistoryDataProvider;

  private HistoryViewModel_Factory(Provider<Box<HistorySkinsData>> dbHistoryDataProvider) {
    this.dbHistoryDataProvider = dbHistoryDataProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The factory keeps no instance, so each call asks the provider again and builds a new view
    // model.
    return newInstance(dbHistoryDataProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<Box<HistorySkinsData>> dbHistoryDataProvider) {
    return new HistoryViewModel_Factory(dbHistoryDataProvider);
  }

  public static HistoryViewModel newInstance(Box<HistorySkinsData> dbHistoryData) {
    return new HistoryViewModel(dbHistoryData);
  }
}
