/*
 * Holds an image value plus optional scale type, size, color filter and rounding, each defaulting
 * to null.
 */
package ru.melvilor.dmbonus.uikit.base

import android.widget.ImageView
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue

data class ImageState(
    val value: ImageValue,
    val scaleType: ImageView.ScaleType? = null,
    val resizableState: ResizableState? = null,
    val colorFilter: ImageColorFilterState? = null,
    val round: ImageRound? = null,
)
