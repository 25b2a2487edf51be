/*
 * Ends a cross-fade by detaching the faded view from the fragment's content container; on
 * cancellation it also forces the layout fully opaque, since its alpha may be left mid-fade.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FamilyAnimationListener(
    val owner: FamilyFragment,
    val view: View?,
    val layout: ConstraintLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.familyContentContainer?.removeView(view)
    }

    override fun onAnimationCancel(animation: Animator) {
        owner.familyContentContainer?.removeView(view)
        layout.alpha = 1f
    }
}
