/*
 * On each animation frame, sets the view's background to the animator's current value, which must
 * be an Int color of the kind ofArgb produces.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.animation.ValueAnimator
import android.view.View

class ViewBackgroundAnimator(
    private val backgroundView: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        backgroundView.setBackgroundColor(animator.animatedValue as Int)
    }
}
