package ru.melvilor.dmbonus.uikit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounded outline provider, that allows to draw rounded rectangle container, that rounds only certain parts of the
 * rectangle. (e.g bottom corners).
 *
 * Use [mode] property to change rounding mode.
 */
class RoundOutlineProvider(
    var mode: RoundMode = RoundMode.NONE,
    private val radius: Float
) : ViewOutlineProvider() {

    enum class RoundMode {
        ALL, TOP, BOTTOM, NONE
    }

    /**
     * Edges left unrounded are pushed outside the view by the radius, so their rounded corners
     * fall beyond the clip. For example, TOP with radius 16 and height 100 gives an outline from 0
     * to 116.
     */
    private fun getTopOffset() = when (mode) {
        RoundMode.TOP, RoundMode.ALL -> 0
        RoundMode.BOTTOM, RoundMode.NONE -> radius
    }.toInt()

    private fun getBottomOffset() = when (mode) {
        RoundMode.BOTTOM, RoundMode.ALL -> 0
        RoundMode.TOP, RoundMode.NONE -> radius
    }.toInt()

    override fun getOutline(view: View, outline: Outline) {
        val left = 0
        val top = 0 - getTopOffset()
        val right = view.width
        val bottom = view.height + getBottomOffset()

        outline.setRoundRect(left, top, right, bottom, radius)
    }
}

fun View.makeRoundCorner(radius: Float, mode: RoundOutlineProvider.RoundMode) {
    outlineProvider = RoundOutlineProvider(mode, radius)
    // Clipping is on only when a rounding mode is set.
    clipToOutline = mode != RoundOutlineProvider.RoundMode.NONE
}
