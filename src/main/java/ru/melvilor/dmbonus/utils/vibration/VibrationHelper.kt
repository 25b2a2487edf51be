/*
 * Plays a single 5 ms haptic pulse at the device's default amplitude. The vibrator is looked up
 * lazily on the first vibrate() call and then reused. On Android 12 (API S) and later it comes
 * from VibratorManager; before that it comes from the older VIBRATOR_SERVICE. If either lookup
 * finds no service, the value is null and vibrate() does nothing.
 */
package ru.melvilor.dmbonus.utils.vibration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class VibrationHelper(context: Context) {

    private val vibratorLazy = lazy {
        getVibrator(context)
    }

    private companion object {

        fun getVibrator(context: Context): Vibrator? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun vibrate() {
        vibratorLazy.value?.vibrate(
            VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    }

}
