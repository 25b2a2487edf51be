package ru.melvilor.dmbonus.utils.zoomy

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Adds pinch-to-zoom to plain Views using [android.view.ScaleGestureDetector].
 */
class Zoomy {

    /**
     * Simple builder to configure and set Zoomy on various views.
     */
    class Builder(activity: Activity, private val targetView: View) {

        /**
         * The overlay goes into the activity's decor view, so coordinates from getLocationInWindow
         * place it correctly.
         */
        private val decorView = activity.window.decorView as ViewGroup
        private var disposed = false
        var config: Config? = null
        /**
         * Sensitivity 1 applies the pinch factor unchanged.
         */
        private var sensitivity = 1f
        /**
         * Called with the target view on a confirmed single tap.
         */
        var tapListener: ((View) -> Unit)? = null

        fun checkNotDisposed() {
            if (disposed) throw IllegalStateException("Builder already disposed")
        }

        /**
         * Complete setting and attach Zoomy to given view
         */
        fun attach() {
            // attach works once per builder; a second call throws IllegalStateException.
            checkNotDisposed()

            // A null config falls back to the shared defaultConfig, whose mutable
            // isImmersiveModeEnabled affects every handler that uses it.
            val config = config ?: defaultConfig
            val interpolator = AccelerateDecelerateInterpolator()

            val touchHandler = ZoomTouchHandler(decorView, targetView, config, sensitivity, interpolator, tapListener)
            // Replaces any touch listener already set on targetView.
            targetView.setOnTouchListener(touchHandler)

            disposed = true // Prevent subsequent attach calls
        }
    }

    /**
     * Configuration class for customizing Zoomy behavior.
     */
    class Config {

        /**
         * Whether zoom animation should be used or not.
         * True by default.
         */
        val isZoomAnimationEnabled: Boolean

        /**
         * Toggles fullscreen during zoom. True by default.
         */
        var isImmersiveModeEnabled: Boolean

        /**
         * Whether pinches zoom at all; with zoom off a tap still reaches the tap listener.
         * True by default.
         */
        var isEnabled: Boolean = true

        constructor() {
            this.isZoomAnimationEnabled = true
            this.isImmersiveModeEnabled = true
        }

        /**
         * A config with the features whose bits are set in [disabled] turned off: 1 the zoom
         * animation, 2 immersive mode, 4 zoom itself; 0 keeps every default.
         */
        constructor(disabled: Int) {
            this.isZoomAnimationEnabled = disabled and 1 == 0
            this.isImmersiveModeEnabled = disabled and 2 == 0
            this.isEnabled = disabled and 4 == 0
        }

        override fun toString(): String =
            "ZoomyConfig(isZoomAnimationEnabled=$isZoomAnimationEnabled, isImmersiveModeEnabled=$isImmersiveModeEnabled, isEnabled=$isEnabled)"

        override fun hashCode(): Int {
            var result = isZoomAnimationEnabled.hashCode()
            result = 31 * result + isImmersiveModeEnabled.hashCode()
            result = 31 * result + isEnabled.hashCode()
            return result
        }

        /**
         * Two configs are equal when all flags match, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false

            if (isZoomAnimationEnabled != other.isZoomAnimationEnabled) return false
            if (isImmersiveModeEnabled != other.isImmersiveModeEnabled) return false
            if (isEnabled != other.isEnabled) return false

            return true
        }
    }

    companion object {
        val defaultConfig = Config()
    }
}
