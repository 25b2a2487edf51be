/*
 * Describes how an image's corners are rounded: either one uniform Compose radius or a radius per
 * corner. For per-corner values, member predicates sort the shape into all, top, bottom, left or
 * right corners, and the outline code uses that to pick its clipping rectangle.
 */
package ru.melvilor.dmbonus.uikit

import androidx.compose.ui.unit.Dp

sealed interface ImageRound {
    data class Radius(
        val value: Dp
    ) : ImageRound

    /**
     * Each corner predicate below needs the rounded corners to be equal and nonzero and the
     * remaining ones zero, so all-zero corners match none of them.
     */
    data class Corners(
        val leftTopRound: ViewDimension.Dp,
        val rightTopRound: ViewDimension.Dp,
        val leftBottomRound: ViewDimension.Dp,
        val rightBottomRound: ViewDimension.Dp
    ) : ImageRound

    /**
     * Because these are members, they run only with an ImageRound receiver in scope, such as
     * inside an extension on Corners.
     */
    fun Corners.isAllCorners(): Boolean {
        return rightTopRound.value > 0 &&
                rightTopRound == rightBottomRound &&
                rightTopRound == leftTopRound &&
                rightTopRound == leftBottomRound
    }

    fun Corners.isOnlyTopCorners(): Boolean {
        return leftBottomRound.value == 0 &&
                rightBottomRound.value == 0 &&
                rightTopRound.value > 0 &&
                rightTopRound == leftTopRound
    }

    fun Corners.isOnlyBottomCorners(): Boolean {
        return leftTopRound.value == 0 &&
                rightTopRound.value == 0 &&
                rightBottomRound.value > 0 &&
                rightBottomRound == leftBottomRound
    }

    fun Corners.isOnlyLeftCorners(): Boolean {
        return rightTopRound.value == 0 &&
                rightBottomRound.value == 0 &&
                leftTopRound.value > 0 &&
                leftTopRound == leftBottomRound
    }

    fun Corners.isOnlyRightCorners(): Boolean {
        return leftTopRound.value == 0 &&
                leftBottomRound.value == 0 &&
                rightBottomRound.value > 0 &&
                rightBottomRound == rightTopRound
    }
}
