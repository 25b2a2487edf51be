package ru.melvilor.dmbonus.bonus.presentation.manager

import android.app.Activity
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Screen brightness of the bonus card screen: raised while the QR code shows (sheet collapsed),
 * back to the user's own level when the history sheet is expanded or the screen goes away.
 * The fragment sets activityRef and originalBrightness in onViewCreated.
 */
class BottomSheetStateManager @Inject constructor() {

    var activityRef: WeakReference<out Activity?>? = null

    /** The brightness the window had before this screen changed it (-1f: the system default). */
    var originalBrightness: Float = -1f

    val currentBrightness: Float
        get() = activityRef?.get()?.window?.attributes?.screenBrightness ?: originalBrightness

    fun setBrightness(brightness: Float) {
        val window = activityRef?.get()?.window ?: return
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }

    /** The sheet's ratio is the brightness it asks for: the expanded sheet hides the QR code. */
    val currentRatio: Float get() = currentBrightness
    val expandedRatio: Float get() = originalBrightness

    fun setRatio(ratio: Float) = setBrightness(ratio)
}
