/*
 * Animator update listener that pushes each animated integer into the app bar behavior's
 * top-and-bottom offset and then requests a layout so the app bar moves.
 */
package ru.melvilor.dmbonus.battlepass.utils

import android.animation.ValueAnimator
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val behavior: AppBarLayout.Behavior, private val appBarLayout: AppBarLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Int values, as with ValueAnimator.ofInt; a float animator
        // makes this cast throw ClassCastException.
        val offset = valueAnimator.animatedValue as Int
        behavior.topAndBottomOffset = offset
        appBarLayout.requestLayout()
    }
}
