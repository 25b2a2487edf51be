/*
 * Animator listener that turns off dragging on the collapsed-sheet behaviour when an animation
 * starts. When the animation ends, it sets dragging on the main behaviour from the hideable flag
 * and moves the dialog's own sheet behaviour to expanded, marked finished and hideable.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet

import android.animation.Animator
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour

class BottomSheetAnimatorListener(
    private val behavior: DMBottomSheetBehaviour<FrameLayout>,
    private val hideable: Boolean,
    private val sheetDialog: LegacyBottomSheetDialog,
    private val collapsedBehavior: DMBottomSheetBehaviour<FrameLayout>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        collapsedBehavior.isDraggable = false
    }

    override fun onAnimationEnd(animation: Animator) {
        behavior.isDraggable = hideable
        // If the dialog has no behaviour yet, only the drag flag changes.
        sheetDialog.bottomSheetBehaviour?.let { sheetBehaviour ->
            // 3 — expanded state
            sheetBehaviour.setState(3)
            sheetBehaviour.isExpandAnimationFinished = true
            sheetBehaviour.setHideable(true)
        }
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so the end steps still run.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
