/*
 * On every animation frame, casts the animator's current value to Int and sets it as the pinView
 * height, so a non-Int value throws.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.ValueAnimator
import ru.melvilor.dmbonus.ext.setHeight

class PinValueUpdateAltListener(
    val header: ToolbarPinController
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        header.pinView.setHeight(it.animatedValue as Int)
    }
}
