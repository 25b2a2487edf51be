/*
 * Applies each animated integer value as the height of the fragment's sync message layout, so a
 * ValueAnimator can resize it frame by frame.
 */
package ru.melvilor.dmbonus.chat

import android.animation.ValueAnimator

internal class ChatInputHeightAnimator(private val fragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = fragment.syncMessageLayout?.layoutParams
        layoutParams?.height = valueAnimator.animatedValue as Int
        // The params are assigned back so the view picks up the new height.
        fragment.syncMessageLayout?.layoutParams = layoutParams
    }
}
