/*
 * Cross-fades an optional view out and a layout in, driven by one animator's Float value.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class FamilyAlphaUpdateListener(
    val view: View?,
    val layout: ConstraintLayout
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val alpha = it.animatedValue as Float
        // Value 0.25 gives view 0.75, layout 0.25.
        view?.alpha = 1 - alpha
        layout.alpha = alpha
    }
}
