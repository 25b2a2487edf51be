/*
 * Sets the controller's pinView height to each animated value as it arrives; the value must be an
 * Int or the cast fails.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.ValueAnimator
import ru.melvilor.dmbonus.ext.setHeight

class PinValueUpdateListener(
    val header: ToolbarPinController
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        header.pinView.setHeight(it.animatedValue as Int)
    }
}
