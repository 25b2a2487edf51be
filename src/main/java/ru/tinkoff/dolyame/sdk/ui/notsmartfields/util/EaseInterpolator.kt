package ru.tinkoff.dolyame.sdk.ui.notsmartfields.util

import android.view.animation.Interpolator

/** Eases in and out: slow at both ends, fastest in the middle. */
class EaseInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (Math.cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
}
