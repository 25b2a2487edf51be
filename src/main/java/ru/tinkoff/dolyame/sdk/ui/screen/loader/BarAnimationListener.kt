package ru.tinkoff.dolyame.sdk.ui.screen.loader

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Repeats one bar's wave while the loader is shown; a cancelled wave leaves the bar at rest.
 */
internal class BarAnimationListener(
    private val index: Int,
    private val view: LoaderView,
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        view.scales[index] = 0f
        view.invalidate()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) animation.start()
    }
}
