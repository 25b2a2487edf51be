/*
 * Resets the view's height to WRAP_CONTENT when an animation ends, so it follows its content
 * afterwards. The start, cancel and repeat callbacks do nothing.
 */
package spay.payment

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

internal class WrapHeightAnimatorListener(val view: View) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        view.layoutParams = (view.layoutParams as ViewGroup.LayoutParams).apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
