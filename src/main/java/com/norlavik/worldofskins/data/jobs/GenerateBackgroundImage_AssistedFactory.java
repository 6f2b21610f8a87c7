/*
 * Assisted factory through which Hilt's worker factory builds GenerateBackgroundImage workers.
 */
package com.norlavik.worldofskins.data.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GenerateBackgroundImage_AssistedFactory extends WorkerAssistedFactory<GenerateBackgroundImage> {

}
