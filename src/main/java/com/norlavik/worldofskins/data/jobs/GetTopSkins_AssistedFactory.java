/*
 * Assisted factory through which Hilt's worker factory builds GetTopSkins workers.
 */
package com.norlavik.worldofskins.data.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface GetTopSkins_AssistedFactory extends WorkerAssistedFactory<GetTopSkins> {

}
