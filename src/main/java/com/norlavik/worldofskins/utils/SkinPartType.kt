package com.norlavik.worldofskins.utils

/**
 * Identifies a skin part and its overlay.
 */
enum class SkinPartType {
    /**
     * Each base part is immediately followed by its overlay entry.
     */
    HEAD,
    HEAD_OVERLAY,
    BODY,
    BODY_OVERLAY,
    RIGHT_ARM,
    RIGHT_ARM_OVERLAY,
    LEFT_ARM,
    LEFT_ARM_OVERLAY,
    RIGHT_LEG,
    RIGHT_LEG_OVERLAY,
    LEFT_LEG,
    LEFT_LEG_OVERLAY
}
