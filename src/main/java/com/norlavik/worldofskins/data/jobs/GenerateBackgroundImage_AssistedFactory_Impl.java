/*
 * Implements the GenerateBackgroundImage assisted factory: create passes the run-time Context and
 * WorkerParameters to GenerateBackgroundImage_Factory, which supplies the injected ApiService.
 */
package com.norlavik.worldofskins.data.jobs;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GenerateBackgroundImage_AssistedFactory_Impl implements GenerateBackgroundImage_AssistedFactory {
  private final GenerateBackgroundImage_Factory delegateFactory;

  GenerateBackgroundImage_AssistedFactory_Impl(GenerateBackgroundImage_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GenerateBackgroundImage create(Context appContext, WorkerParameters param) {
    return delegateFactory.get(appContext, param);
  }

  /**
   * Wraps a single new instance in InstanceFactory, so every get returns the same object.
   * createFactoryProvider does the same but returns the dagger.internal Provider type rather than
   * javax.inject.
   */
  public static Provider<GenerateBackgroundImage_AssistedFactory> create(
      GenerateBackgroundImage_Factory delegateFactory) {
    return InstanceFactory.create(new GenerateBackgroundImage_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GenerateBackgroundImage_AssistedFactory> createFactoryProvider(
      GenerateBackgroundImage_Factory delegateFactory) {
    return InstanceFactory.create(new GenerateBackgroundImage_AssistedFactory_Impl(delegateFactory));
  }
}
