/*
 * Expands a RoundMode into an eight-entry radii array for a given corner radius.
 */
package ru.melvilor.dmbonus.uikit

import ru.melvilor.dmbonus.uikit.RoundOutlineProvider.RoundMode

/**
 * TOP fills the first four entries and BOTTOM the last four; with radius 8f, TOP gives
 * [8,8,8,8,0,0,0,0].
 */
fun RoundOutlineProvider.RoundMode.getRadiiForRoundMode(cornerRadius: Float): FloatArray {
    return when (this) {
        RoundMode.ALL -> floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        RoundMode.TOP -> floatArrayOf(
            cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            0f, 0f, 0f, 0f
        )
        RoundMode.BOTTOM -> floatArrayOf(
            0f, 0f, 0f, 0f,
            cornerRadius, cornerRadius, cornerRadius, cornerRadius
        )
        // All eight entries are zero, so no corner gets a radius.
        RoundMode.NONE -> FloatArray(8)
    }
}
