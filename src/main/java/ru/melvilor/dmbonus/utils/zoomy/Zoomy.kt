package ru.melvilor.dmbonus.utils.zoomy

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import ru.melvilor.dmbonus.productdelegate.ProductActionLambda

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
        private var config: Config? = null
        /**
         * Sensitivity 1 applies the pinch factor unchanged.
         */
        private var sensitivity = 1f
        private var delegate: ProductActionLambda? = null

        private fun checkNotDisposed() {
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

            val touchHandler = ZoomTouchHandler(decorView, targetView, config, sensitivity, interpolator, delegate)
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

        constructor() {
            this.isZoomAnimationEnabled = true
            this.isImmersiveModeEnabled = true
        }

        override fun toString(): String =
            "ZoomyConfig(isZoomAnimationEnabled=$isZoomAnimationEnabled, isImmersiveModeEnabled=$isImmersiveModeEnabled)"

        override fun hashCode(): Int {
            var result = isZoomAnimationEnabled.hashCode()
            result = 31 * result + isImmersiveModeEnabled.hashCode()
            return result
        }

        /**
         * Two configs are equal when both flags match, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false

            if (isZoomAnimationEnabled != other.isZoomAnimationEnabled) return false
            if (isImmersiveModeEnabled != other.isImmersiveModeEnabled) return false

            return true
        }
    }

    companion object {
        val defaultConfig = Config()
    }
}
