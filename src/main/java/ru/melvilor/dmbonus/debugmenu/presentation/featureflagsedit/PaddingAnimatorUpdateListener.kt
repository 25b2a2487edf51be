/*
 * Copies each animation frame's Int value into the view's bottom padding and keeps the other three
 * paddings as they are.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import android.animation.ValueAnimator
import android.view.View

/** Applies the animated value as the bottom padding of [view]. */
internal class PaddingAnimatorUpdateListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animatorValue: ValueAnimator) {
        // Frames whose value is not an Int are skipped.
        val paddingBottom = animatorValue.animatedValue as? Int ?: return
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
    }
}
