/*
 * Builds CheckNewSkins workers by combining the Context and WorkerParameters given at run time
 * with an ApiService taken from the injected provider.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.norlavik.worldofskins.data.network.ApiService;

import dagger.internal.Provider;

public final class CheckNewSkins_Factory {
  private final Provider<ApiService> apiServiceProvider;

  private CheckNewSkins_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The ApiService is looked up once for each worker built. newInstance skips the provider when
   * the caller already has a service.
   */
  public CheckNewSkins get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, apiServiceProvider.get());
  }

  public static CheckNewSkins_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CheckNewSkins_Factory(apiServiceProvider);
  }

  public static CheckNewSkins newInstance(Context appContext, WorkerParameters workerParams,
      ApiService apiService) {
    return new CheckNewSkins(appContext, workerParams, apiService);
  }
}
