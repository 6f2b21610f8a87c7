package com.norlavik.worldofskins.utils

/**
 * 4x4 matrix stored column by column, m[col*4 + row].
 */
class Mat4(val m: FloatArray) {
    /**
     * Transforms the point (x, y, z, 1) without dividing by w.
     */
    fun mul(p: V3) = P4(
        m[0] * p.x + m[4] * p.y + m[8] * p.z + m[12],
        m[1] * p.x + m[5] * p.y + m[9] * p.z + m[13],
        m[2] * p.x + m[6] * p.y + m[10] * p.z + m[14],
        m[3] * p.x + m[7] * p.y + m[11] * p.z + m[15]
    )
}
