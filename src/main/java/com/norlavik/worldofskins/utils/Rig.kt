package com.norlavik.worldofskins.utils

/**
 * Bone rig data holder.
 */
data class Rig(
    val head: Mesh,
    val body: Mesh,
    val armR: Mesh,
    val armL: Mesh,
    val legR: Mesh,
    val legL: Mesh,
    val head2: Mesh?,
    val body2: Mesh?,
    val armR2: Mesh?,
    val armL2: Mesh?,
    val legR2: Mesh?,
    val legL2: Mesh?,
    val pivotHead: V3,
    val pivotBody: V3,
    val pivotArmR: V3,
    val pivotArmL: V3,
    val pivotLegR: V3,
    val pivotLegL: V3
)
