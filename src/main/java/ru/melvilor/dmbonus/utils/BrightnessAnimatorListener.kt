/*
 * Feeds each frame of a float ValueAnimator into the controller's applyBrightness, so the activity
 * window's brightness follows the animation.
 */
package ru.melvilor.dmbonus.utils

import android.animation.ValueAnimator
import android.app.Activity

class BrightnessAnimatorListener(
    val controller: BrightnessController,
    val activity: Activity
): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator) {
        val brightness = it.animatedValue as Float
        controller.applyBrightness(activity, brightness)
    }
}
