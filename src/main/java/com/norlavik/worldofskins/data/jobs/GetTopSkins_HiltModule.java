/*
 * Registers GetTopSkins_AssistedFactory in a multibound map under GetTopSkins' fully qualified
 * class name. Hilt's worker factory uses that key to find how to build the worker.
 */
package com.norlavik.worldofskins.data.jobs;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface GetTopSkins_HiltModule {

  @Binds
  @IntoMap
  @StringKey("com.norlavik.worldofskins.data.jobs.GetTopSkins")
  WorkerAssistedFactory<? extends ListenableWorker> bind(GetTopSkins_AssistedFactory f);
}
