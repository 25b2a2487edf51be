/*
 * Converts dp sizes to pixels. The rounded forms, except dpToPxInt, end in
 * DimensionUtils.dpToPx(Float), which multiplies by the system display density and rounds to the
 * nearest pixel. The density is read again on each call. The top-level functions and extension
 * properties only forward to the object.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * Density-independent sizes to pixels at the screen's density, rounded to whole pixels.
 */
object DimensionUtils {
    private val density: Float get() = Resources.getSystem().displayMetrics.density

    /**
     * Example: 10dp at density 2.75 is 27.5, which roundToInt takes to 28.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Dp): Int = dpToPx(dp.value)

    /** Unrounded, at the density of [context]. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun toPx(dp: Dp): Int = dpToPx(dp.value)

    /**
     * Converts with the context's own metrics and rounds only afterwards, so the result can differ
     * from dpToPx(Int) when that context's density differs from the system one.
     */
    @JvmStatic
    fun dpToPxInt(dp: Int, context: Context): Int = dpToPx(context, dp.toFloat()).roundToInt()
}

fun dpToPx(dp: Dp): Int = DimensionUtils.dpToPx(dp)

fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)

fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

/**
 * Needs its own JVM name, because it would otherwise compile to the same static signature as
 * dpToPx(Dp) above.
 */
@JvmName("dpToPxOfDp")
fun Dp.dpToPx(): Int = DimensionUtils.dpToPx(this)

@JvmName("dpToPxOfFloat")
fun Float.dpToPx(): Int = DimensionUtils.dpToPx(this)

@JvmName("dpToPxOfInt")
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

fun toPx(dp: Dp): Int = DimensionUtils.toPx(dp)

/** Unrounded pixels of [dp] at the screen's density. */
fun dpToPxDimensionFloat(dp: Dp): Float = dp.value * Resources.getSystem().displayMetrics.density

@JvmName("toPxOf")
fun Dp.toPx(): Int = DimensionUtils.toPx(this)

val Dp.px: Int get() = DimensionUtils.toPx(this)

val Dp.toPx: Int get() = DimensionUtils.toPx(this)

val Dp.dpToPx: Int get() = DimensionUtils.dpToPx(this)

/** Unrounded, for radii and strokes. */
val Float.dpToPx: Float get() = this * Resources.getSystem().displayMetrics.density

fun dpToInt(dp: Dp): Int = DimensionUtils.dpToPx(dp)

/** Unrounded. */
fun dpToFloat(dp: Dp): Float = dp.value.dpToPx
