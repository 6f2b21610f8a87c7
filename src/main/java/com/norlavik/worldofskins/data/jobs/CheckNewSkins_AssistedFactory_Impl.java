/*
 * Implements the CheckNewSkins assisted factory by forwarding the run-time Context and
 * WorkerParameters to CheckNewSkins_Factory, which adds the injected ApiService.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CheckNewSkins_AssistedFactory_Impl implements CheckNewSkins_AssistedFactory {
  private final CheckNewSkins_Factory delegateFactory;

  CheckNewSkins_AssistedFactory_Impl(CheckNewSkins_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CheckNewSkins create(Context appContext, WorkerParameters param) {
    return delegateFactory.get(appContext, param);
  }

  /**
   * Both static methods wrap one new instance in InstanceFactory, which returns that same instance
   * on every get. They differ only in the Provider type they return, javax.inject or
   * dagger.internal.
   */
  public static Provider<CheckNewSkins_AssistedFactory> create(
      CheckNewSkins_Factory delegateFactory) {
    return InstanceFactory.create(new CheckNewSkins_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CheckNewSkins_AssistedFactory> createFactoryProvider(
      CheckNewSkins_Factory delegateFactory) {
    return InstanceFactory.create(new CheckNewSkins_AssistedFactory_Impl(delegateFactory));
  }
}
