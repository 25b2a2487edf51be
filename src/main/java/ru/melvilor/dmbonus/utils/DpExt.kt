@file:JvmName("DpExtKt")

package ru.melvilor.dmbonus.utils

/** A size in dp as whole pixels at the screen's density, for views, layout params and item offsets. */
val Int.dp: Int get() = DimensionUtils.dpToPx(this)

val Float.dp: Int get() = DimensionUtils.dpToPx(this)

fun Int.dp(): Int = DimensionUtils.dpToPx(this)

fun dp(value: Float): Int = DimensionUtils.dpToPx(value)

/** Layout dp of the product card's adaptive blocks, in pixels of this screen. */
fun Int.adaptive(): Int = DimensionUtils.dpToPx(this)

fun Float.adaptive(): Int = DimensionUtils.dpToPx(this)
