/*
 * Pairs a width and a height, each a ViewDimension, into one image size; the three presets below
 * are squares of 24, 32 and 40 dp.
 */
package ru.melvilor.dmbonus.uikit

data class ImageSize (
    val width: ViewDimension,
    val height: ViewDimension,
)

val IMAGE_SIZE_24 = ImageSize(width = ViewDimension.Dp(24), height = ViewDimension.Dp(24))
val IMAGE_SIZE_32 = ImageSize(width = ViewDimension.Dp(32), height = ViewDimension.Dp(32))
val IMAGE_SIZE_40 = ImageSize(width = ViewDimension.Dp(40), height = ViewDimension.Dp(40))
