/*
 * Nulls the controller's animatorSet once an animation ends, the same as AnimatorSetClearListener;
 * start, repeat and cancel callbacks leave everything unchanged.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.Animator

class AnimatorSetResetListener(
    val owner: ToolbarPinController
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) { owner.animatorSet = null }
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
}
