/*
 * Defines the contract for switch styles: each one supplies thumb and track drawables, optionally
 * already set to a state, and they all share the alpha scaling below.
 */
package ru.melvilor.dmbonus.uikit.switchItem.style

import android.content.Context
import android.graphics.drawable.Drawable

interface UiKitSwitcherStyle {

    fun getThumb(context: Context, state: IntArray? = null): Drawable

    fun getTrack(context: Context, state: IntArray? = null): Drawable

    /**
     * Scales 255 by the factor and truncates the result: 0.3 gives 76 and 0.1 gives 25.
     */
    fun getTrackAlpha(defaultAlpha: Float = DEFAULT_DISABLE_OPACITY_FACTOR): Int {
        return (DEFAULT_FULL_OPACITY * defaultAlpha).toInt()
    }

    companion object {
        const val UNSELECTED_TRACK_ALPHA = 0.1f
        const val DISABLED_TRACK_ALPHA = 0.05f
        private const val DEFAULT_DISABLE_OPACITY_FACTOR = 0.3f
        private const val DEFAULT_FULL_OPACITY = 255
    }
}
