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
    val headOuter: Mesh?,
    val bodyOuter: Mesh?,
    val armROuter: Mesh?,
    val armLOuter: Mesh?,
    val legROuter: Mesh?,
    val legLOuter: Mesh?,
    val pivotHead: V3,
    val pivotBody: V3,
    val pivotArmR: V3,
    val pivotArmL: V3,
    val pivotLegR: V3,
    val pivotLegL: V3
)
