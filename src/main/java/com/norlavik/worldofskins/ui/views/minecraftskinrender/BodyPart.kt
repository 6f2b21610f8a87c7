/*
 * Names the twelve model parts, each base part followed by its overlay. Each rectangle entry gives
 * the left and top texture pixel, then width and height. For example, the body front starts at
 * (20, 20) and spans 8 by 12. These match the base-layer rectangles in SkinRender.frontRects.
 */
package com.norlavik.worldofskins.ui.views.minecraftskinrender

/**
 * Parts of the character, base layer and its overlay; the nested enums give texture rectangles of
 * the 64x64 layout (classic 4-pixel arms).
 */
enum class BodyPart {
    HEAD, HAT, BODY, JACKET,
    RIGHT_ARM, RIGHT_SLEEVE, LEFT_ARM, LEFT_SLEEVE,
    RIGHT_LEG, RIGHT_LEG_OVERLAY, LEFT_LEG, LEFT_LEG_OVERLAY;

    enum class BodySkin(val startX: Int, val startY: Int, val width: Int, val height: Int) { FRONT(20, 20, 8, 12) }

    enum class RightArmSkin(val startX: Int, val startY: Int, val width: Int, val height: Int) { FRONT(44, 20, 4, 12) }

    enum class LeftArmSkin(val startX: Int, val startY: Int, val width: Int, val height: Int) { FRONT(36, 52, 4, 12) }

    enum class RightLegSkin(val startX: Int, val startY: Int, val width: Int, val height: Int) { FRONT(4, 20, 4, 12) }

    enum class LeftLegSkin(val startX: Int, val startY: Int, val width: Int, val height: Int) { FRONT(20, 52, 4, 12) }
}
