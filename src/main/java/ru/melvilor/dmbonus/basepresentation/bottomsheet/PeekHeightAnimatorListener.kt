/*
 * Update listener that copies each animated value of an Int ValueAnimator into the sheet
 * behaviour's peek height, so the peek follows the animation frame by frame.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.animation.ValueAnimator
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class PeekHeightAnimatorListener(
    private val behavior: DMBottomSheetBehaviour<FrameLayout>
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Int values, such as one from ValueAnimator.ofInt.
        val runtimeValue = animator.animatedValue as Int
        behavior.setPeekHeight(runtimeValue)
    }
}
