package ru.tinkoff.dolyame.sdk.ui.screen.loader

import android.animation.ValueAnimator

/**
 * Moves one bar of the loader to the animated shift and redraws.
 */
internal class BarUpdateListener(
    private val index: Int,
    private val view: LoaderView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scales[index] = animation.animatedValue as Float
        view.invalidate()
    }
}
