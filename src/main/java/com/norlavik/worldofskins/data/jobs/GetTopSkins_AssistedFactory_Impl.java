/*
 * Implements the GetTopSkins assisted factory by forwarding the run-time Context and
 * WorkerParameters to GetTopSkins_Factory, which builds the worker.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GetTopSkins_AssistedFactory_Impl implements GetTopSkins_AssistedFactory {
  private final GetTopSkins_Factory delegateFactory;

  GetTopSkins_AssistedFactory_Impl(GetTopSkins_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GetTopSkins create(Context appContext, WorkerParameters param) {
    return delegateFactory.get(appContext, param);
  }

  /**
   * Each static method wraps one new instance in InstanceFactory, which returns that same instance
   * on every get. The two differ only in the Provider type they return.
   */
  public static Provider<GetTopSkins_AssistedFactory> create(GetTopSkins_Factory delegateFactory) {
    return InstanceFactory.create(new GetTopSkins_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GetTopSkins_AssistedFactory> createFactoryProvider(
      GetTopSkins_Factory delegateFactory) {
    return InstanceFactory.create(new GetTopSkins_AssistedFactory_Impl(delegateFactory));
  }
}
