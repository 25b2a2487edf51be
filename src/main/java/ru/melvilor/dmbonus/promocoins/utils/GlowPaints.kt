/*
 * Gives a Paint a radial gradient that fades from the fixed glowColor at the given center to fully
 * transparent at the given radius.
 */
package ru.melvilor.dmbonus.promocoins.utils

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader

val glowColor: Int = android.graphics.Color.parseColor("#BBEAEE")

fun Paint.applyRadialGlow(centerX: Float, centerY: Float, radius: Float) {
    // This replaces any shader already on the paint, and CLAMP keeps everything beyond the radius
    // at the transparent end color.
    this.shader =
        RadialGradient(
            centerX,
            centerY,
            radius,
            intArrayOf(glowColor, Color.TRANSPARENT),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
}
