/*
 * Sets a drawable's bounds to a given height, keeping its aspect ratio.
 */
package ru.melvilor.dmbonus.ext

import android.graphics.drawable.Drawable

fun Drawable.scaleToHeight(scaleHeight: Int) {
    val scale = scaleHeight.toFloat() / intrinsicHeight
    setBounds(0, 0, (intrinsicWidth * scale).toInt(), scaleHeight)
}
