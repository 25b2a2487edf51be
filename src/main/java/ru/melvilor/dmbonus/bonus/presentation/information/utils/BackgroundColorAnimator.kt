package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.animation.ValueAnimator
import android.view.ViewGroup

fun ViewGroup.animateBackgroundColor(startColor: Int, endColor: Int) {
    // ofArgb interpolates each colour channel separately; the duration is in milliseconds.
    val animator = ValueAnimator.ofArgb(startColor, endColor).apply {
        duration = 400
    }
    animator.addUpdateListener(ViewBackgroundAnimator(this))
    animator.start()
}
