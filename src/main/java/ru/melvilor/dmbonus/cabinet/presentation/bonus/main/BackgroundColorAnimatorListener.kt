/*
 * Applies each frame of a ValueAnimator to the given view as its background colour, so the
 * animated value must be an Int colour.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.animation.ValueAnimator
import android.view.View

class BackgroundColorAnimatorListener(
    private val background: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val color = it.animatedValue as Int
        background.setBackgroundColor(color)
    }
}
