/*
 * Styles a view's corners, background fill and optional border by choosing one of three ViewCorner
 * variants and calling resolve with the view and a background color. Each variant sets the
 * background, rounds the view through makeRoundCorner and adjusts padding through
 * applyStrokePadding. A single weak map in the companion records how much stroke padding was last
 * added to each view, so a later resolve replaces that amount rather than adding to it. Border
 * also puts its border drawable in the view's overlay, which the other variants clear.
 */
package ru.melvilor.dmbonus.uikit.base.corner

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import ru.melvilor.dmbonus.uikit.BackgroundConsideringStrokeDrawable
import ru.melvilor.dmbonus.uikit.BorderDrawable
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension.Dp
import ru.melvilor.dmbonus.uikit.makeRoundCorner
import ru.melvilor.dmbonus.uikit.base.ColorValue
import java.util.WeakHashMap

interface ViewCorner {
    val radius: Dp
    val roundMode: RoundOutlineProvider.RoundMode
    fun resolve(view: View, backgroundColorInt: Int)

    companion object {
        fun noneCorner(): Default = Default()
        fun allSimpleCorner(radius: Dp): ViewCorner = Simple(radius, RoundOutlineProvider.RoundMode.ALL)
        fun topSimpleCorner(radius: Dp): ViewCorner = Simple(radius, RoundOutlineProvider.RoundMode.TOP)
        fun bottomSimpleCorner(radius: Dp): ViewCorner = Simple(radius, RoundOutlineProvider.RoundMode.BOTTOM)
        fun allBorderSimpleCorner(
            radius: Dp,
            strokeWidth: Dp,
            strokeColor: ColorValue
        ): ViewCorner = Border(radius, RoundOutlineProvider.RoundMode.ALL, BorderType.Simple(strokeWidth, strokeColor))

        // Keyed weakly by view; each value holds the stroke width last added as padding and the
        // four paddings as they stood right after that addition.
        private val appliedStrokes = WeakHashMap<View, Pair<Int, List<Int>>>()

        private fun View.paddings() = listOf(paddingLeft, paddingTop, paddingRight, paddingBottom)

        private fun applyStrokePadding(view: View, strokeWidth: Int) {
            // If the view's paddings no longer match the recorded ones, something else reset them,
            // so nothing is treated as already added; e.g. recorded (2, [12,12,12,12]) with
            // current paddings unchanged and strokeWidth 4 gives delta 2, so each side becomes 14.
            val applied = appliedStrokes[view]?.takeIf { it.second == view.paddings() }?.first ?: 0
            val delta = strokeWidth - applied
            if (delta != 0) {
                view.setPadding(
                    view.paddingLeft + delta,
                    view.paddingTop + delta,
                    view.paddingRight + delta,
                    view.paddingBottom + delta
                )
            }
            // Recorded even when delta is zero, so the next call compares against the paddings as
            // they are now.
            appliedStrokes[view] = strokeWidth to view.paddings()
        }
    }

    data class Default(
        override val radius: Dp = Dp(0),
        override val roundMode: RoundOutlineProvider.RoundMode = RoundOutlineProvider.RoundMode.NONE
    ) : ViewCorner {

        override fun resolve(view: View, backgroundColorInt: Int) {
            // Removes any border drawable a previous Border resolve put in the overlay.
            view.overlay.clear()
            view.setBackgroundColor(backgroundColorInt)

            view.makeRoundCorner(0f, roundMode)
            // Passing 0 takes back whatever stroke padding an earlier Border resolve added.
            applyStrokePadding(view, 0)
        }
    }

    data class Simple(
        override val radius: Dp,
        override val roundMode: RoundOutlineProvider.RoundMode
    ) : ViewCorner {

        override fun resolve(view: View, backgroundColorInt: Int) {
            // Same cleanup as Default; only the corner radius differs.
            view.overlay.clear()
            view.setBackgroundColor(backgroundColorInt)

            view.makeRoundCorner(radius.value.toFloat(), roundMode)
            applyStrokePadding(view, 0)
        }
    }

    data class Border(
        override val radius: Dp,
        override val roundMode: RoundOutlineProvider.RoundMode,
        val borderType: BorderType
    ) : ViewCorner {

        override fun resolve(view: View, backgroundColorInt: Int) {
            val strokeWidth = borderType.strokeWidth.value
            val color = borderType.strokeColor.getColor(view.context)
            val radius = radius.value.toFloat()

            val borderDrawable = when (borderType) {
                is BorderType.Simple -> {
                    BorderDrawable(
                        roundMode,
                        color,
                        strokeWidth,
                        radius,
                        0f,
                        0f,
                        borderType.isSide,
                        false
                    )
                }

                is BorderType.Dashed -> {
                    BorderDrawable(
                        roundMode,
                        color,
                        strokeWidth,
                        radius,
                        borderType.dashLength.value.toFloat(),
                        borderType.gapLength.value.toFloat(),
                        borderType.isSide,
                        true
                    )
                }
            }

            val list = mutableListOf<Drawable>()
            // A color int of 0 is fully transparent, so the fill layer is skipped and only the
            // border layer goes into the background.
            if (backgroundColorInt != 0) {
                list.add(
                    BackgroundConsideringStrokeDrawable(
                        roundMode,
                        backgroundColorInt,
                        strokeWidth,
                        radius,
                        borderType.isSide
                    )
                )
            }
            list.add(borderDrawable)

            // Clearing inside the posted block before adding keeps repeated resolves from stacking
            // several border drawables in the overlay.
            view.post {
                view.overlay.clear()
                view.overlay.add(borderDrawable)
            }
            view.background = LayerDrawable(list.toTypedArray())

            view.makeRoundCorner(radius, roundMode)

            // Each side's padding exceeds the base padding by the stroke width
            applyStrokePadding(view, strokeWidth)
        }
    }
}
