/*
 * Builds GetTopSkins workers. It combines the Context and WorkerParameters passed in at creation
 * time with a WorkManager, a box of TopSkins records and an ApiService taken from injected
 * providers. create only stores the three providers. newInstance calls the constructor directly
 * with ready values.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.norlavik.worldofskins.data.db.TopSkins;
import com.norlavik.worldofskins.data.network.ApiService;

import dagger.internal.Provider;

import io.objectbox.Box;

public final class GetTopSkins_Factory {
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<Box<TopSkins>> dbTopSkinsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private GetTopSkins_Factory(Provider<WorkManager> workManagerProvider,
      Provider<Box<TopSkins>> dbTopSkinsProvider, Provider<ApiService> apiServiceProvider) {
    this.workManagerProvider = workManagerProvider;
    this.dbTopSkinsProvider = dbTopSkinsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every call asks all three providers again. Each new worker therefore gets whatever instances
   * those providers return at that moment, while the context and parameters come from the caller.
   */
  public GetTopSkins get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, workManagerProvider.get(), dbTopSkinsProvider.get(), apiServiceProvider.get());
  }

  public static GetTopSkins_Factory create(Provider<WorkManager> workManagerProvider,
      Provider<Box<TopSkins>> dbTopSkinsProvider, Provider<ApiService> apiServiceProvider) {
    return new GetTopSkins_Factory(workManagerProvider, dbTopSkinsProvider, apiServiceProvider);
  }

  public static GetTopSkins newInstance(Context context, WorkerParameters workerParams,
      WorkManager workManager, Box<TopSkins> dbTopSkins, ApiService apiService) {
    return new GetTopSkins(context, workerParams, workManager, dbTopSkins, apiService);
  }
}
