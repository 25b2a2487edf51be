/*
 * Animator listener that makes the view visible when a fade to alpha 1 starts and sets it GONE
 * when a fade to alpha 0 ends; any other target changes nothing.
 */
package ru.melvilor.dmbonus.battlepass.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener(private val targetAlpha: Float, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (targetAlpha == 0f) view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        if (targetAlpha == 1f) view.visibility = View.VISIBLE
    }
}
