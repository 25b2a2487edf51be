/*
 * Sets the owning controller's animatorSet to null when an animation ends, so it stops holding a
 * finished set; start, repeat and cancel callbacks do nothing.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.Animator

class AnimatorSetClearListener(
    val owner: ToolbarPinController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) { owner.animatorSet = null }
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
}
