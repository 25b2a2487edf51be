/*
 * Clips a view to a rounded outline built from per-corner radii. Outline.setRoundRect takes a
 * single radius, so to round only some corners the rectangle is stretched past the view by that
 * radius on the sides whose corners stay square. This pushes those arcs outside the view's drawn
 * area. The predicates are tested in order and the first match wins.
 */
package ru.melvilor.dmbonus.uikit

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun ImageRound.Corners.handleImageRound(view: View) {
    // Without this the outline only shapes the shadow and does not clip drawing.
    view.clipToOutline = true
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // When all radii are zero no branch matches, so the outline is left unset.
            when {
                isAllCorners() -> {
                    outline.setRoundRect(
                        view.left,
                        view.top,
                        view.right,
                        view.bottom,
                        rightTopRound.value.toFloat()
                    )
                }
                // Example: radius 16 on a view spanning top 0 to bottom 50 gives a rect reaching
                // 66, so the bottom arcs fall below the view.
                isOnlyTopCorners() -> {
                    // Расширение по нижнему краю
                    outline.setRoundRect(
                        view.left,
                        view.top,
                        view.right,
                        view.bottom + rightTopRound.value,
                        rightTopRound.value.toFloat()
                    )
                }
                isOnlyBottomCorners() -> {
                    // Расширение по верхнему краю
                    outline.setRoundRect(
                        view.left,
                        view.top - rightBottomRound.value,
                        view.right,
                        view.bottom,
                        rightBottomRound.value.toFloat()
                    )
                }
                isOnlyLeftCorners() -> {
                    // Расширение по правому краю
                    outline.setRoundRect(
                        view.left,
                        view.top,
                        view.right + leftTopRound.value,
                        view.bottom,
                        leftTopRound.value.toFloat()
                    )
                }
                // Uses the right-bottom radius, which isOnlyRightCorners guarantees equals the
                // right-top one.
                isOnlyRightCorners() -> {
                    // Расширение по левому краю
                    outline.setRoundRect(
                        view.left - rightBottomRound.value,
                        view.top,
                        view.right,
                        view.bottom,
                        rightBottomRound.value.toFloat()
                    )
                }
                // Reached for mixed patterns, where only the first nonzero corner in the order
                // right-top, left-top, left-bottom, right-bottom is rounded. For example,
                // right-top 8 with left-bottom 8 rounds only the right-top corner, with radius 8.
                rightTopRound.value > 0 -> {
                    // Расширение по левому и нижнему краям
                    outline.setRoundRect(
                        view.left - rightTopRound.value,
                        view.top,
                        view.right,
                        view.bottom + rightTopRound.value,
                        rightTopRound.value.toFloat()
                    )
                }
                // Stretching right and down leaves only the left-top arc inside the view.
                leftTopRound.value > 0 -> {
                    // Расширение по правому и нижнему краям
                    outline.setRoundRect(
                        view.left,
                        view.top,
                        view.right + leftTopRound.value,
                        view.bottom + leftTopRound.value,
                        leftTopRound.value.toFloat()
                    )
                }
                leftBottomRound.value > 0 -> {
                    // Расширение по верхнему и правому краям
                    outline.setRoundRect(
                        view.left,
                        view.top - leftBottomRound.value,
                        view.right + leftBottomRound.value,
                        view.bottom,
                        leftBottomRound.value.toFloat()
                    )
                }
                // Stretching left and up keeps only the right-bottom arc within the view.
                rightBottomRound.value > 0 -> {
                    // Расширение по левому и верхнему краям
                    outline.setRoundRect(
                        view.left - rightBottomRound.value,
                        view.top - rightBottomRound.value,
                        view.right,
                        view.bottom,
                        rightBottomRound.value.toFloat()
                    )
                }
            }
        }
    }
}
