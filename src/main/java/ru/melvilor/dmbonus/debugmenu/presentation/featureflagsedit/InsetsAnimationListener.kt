/*
 * Turns each insets change into a ValueAnimator run from 0 to the keyboard's bottom inset, and
 * returns the insets unchanged so later handling still receives them.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import android.animation.ValueAnimator
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Animates up to the current keyboard height whenever the insets change. */
internal class InsetsAnimationListener(
    private val animator: ValueAnimator
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        animator.setIntValues(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        animator.start()
        return insets
    }
}
