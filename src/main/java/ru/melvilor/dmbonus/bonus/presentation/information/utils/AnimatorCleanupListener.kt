/*
 * Detaches a translation update listener and this listener itself from a ValueAnimator when that
 * animator is cancelled or ends, so neither stays registered for a later run.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class AnimatorCleanupListener(
    private val animator: ValueAnimator,
    private val updateListener: TranslationAnimatorListener
) : AnimatorListenerAdapter() {

    /**
     * Cancel and end run the same cleanup, so the listeners are detached whichever of the two the
     * animator reports first.
     */
    override fun onAnimationCancel(animation: Animator) {
        animator.apply {
            removeUpdateListener(updateListener)
            removeListener(this@AnimatorCleanupListener)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.apply {
            removeUpdateListener(updateListener)
            removeListener(this@AnimatorCleanupListener)
        }
    }
}
