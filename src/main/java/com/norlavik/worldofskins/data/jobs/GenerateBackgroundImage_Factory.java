/*
 * Creates GenerateBackgroundImage workers from a run-time Context and WorkerParameters plus an
 * ApiService drawn from the injected provider.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.norlavik.worldofskins.data.network.ApiService;

import dagger.internal.Provider;

public final class GenerateBackgroundImage_Factory {
  private final Provider<ApiService> apiServiceProvider;

  private GenerateBackgroundImage_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * The provider is queried once for each worker built, so any reuse of the ApiService depends on
   * how that provider is bound. newInstance takes the service directly.
   */
  public GenerateBackgroundImage get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, apiServiceProvider.get());
  }

  public static GenerateBackgroundImage_Factory create(Provider<ApiService> apiServiceProvider) {
    return new GenerateBackgroundImage_Factory(apiServiceProvider);
  }

  public static GenerateBackgroundImage newInstance(Context appContext,
      WorkerParameters workerParams, ApiService apiService) {
    return new GenerateBackgroundImage(appContext, workerParams, apiService);
  }
}
