/*
 * Animates a view's background color from one ARGB value to another over 400 ms, either as a
 * ViewGroup extension or as an object method that takes any View. Each call builds a new
 * ValueAnimator whose ViewBackgroundAnimator writes every interpolated color to the view.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

fun ViewGroup.animateBackgroundColor(startColor: Int, endColor: Int) {
    // ofArgb blends each channel, alpha included, instead of blending the two ints as plain
    // numbers.
    val animator = ValueAnimator.ofArgb(startColor, endColor).apply {
        duration = 400
    }
    animator.addUpdateListener(ViewBackgroundAnimator(this))
    animator.start()
}

/** The same animation, called as BackgroundColorAnimator.animateBackgroundColor(view, from, to). */
object BackgroundColorAnimator {
    fun animateBackgroundColor(view: View, startColor: Int, endColor: Int) {
        ValueAnimator.ofArgb(startColor, endColor).apply {
            duration = 400
            addUpdateListener(ViewBackgroundAnimator(view))
        }.start()
    }
}
