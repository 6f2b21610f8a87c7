/*
 * Holds one on/off flag that the two toggle methods set and the getter reads; as a singleton,
 * every injector shares it.
 */
package com.norlavik.worldofskins.data.managers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FastScrollBlock @Inject constructor() {
    private var sHolderPicassoLocker = false

    fun onPicassoHolderLocker() {
        sHolderPicassoLocker = true
    }

    fun offPicassoHolderLocker() {
        sHolderPicassoLocker = false
    }

    fun getPicassoHolderLocker(): Boolean = sHolderPicassoLocker
}
