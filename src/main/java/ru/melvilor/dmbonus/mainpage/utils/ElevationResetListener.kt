/*
 * When an animation ends, copies the controller's stored elevation onto both the toolbar and the
 * support toolbar view, so the two are raised together; cancel does nothing.
 */
package ru.melvilor.dmbonus.mainpage.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ElevationResetListener(
    val controller: ToolbarPinController
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        controller.toolbar.elevation = controller.elevation
        controller.supportToolbarView.elevation = controller.elevation
    }

    override fun onAnimationCancel(animator: Animator) {}
}
