/*
 * Adds the CheckNewSkins assisted factory to Hilt's worker map under the worker's fully qualified
 * class name, the key WorkManager uses to look it up.
 */
package com.norlavik.worldofskins.data.jobs;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CheckNewSkins_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.norlavik.worldofskins.data.jobs.CheckNewSkins")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CheckNewSkins_AssistedFactory factory);
}
