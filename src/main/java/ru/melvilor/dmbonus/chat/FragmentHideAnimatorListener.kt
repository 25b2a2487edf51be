/*
 * When the animation it listens to ends, sets the chat fragment's sync message layout to GONE.
 */
package ru.melvilor.dmbonus.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FragmentHideAnimatorListener(private val fragment: ChatFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.syncMessageLayout?.visibility = View.GONE
    }
}
