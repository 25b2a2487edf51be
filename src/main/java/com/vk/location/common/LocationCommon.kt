/*
 * Decides whether device location is enabled when location providers change. A shared flag picks
 * the path: when it is on, the system location manager is asked first; otherwise the secure
 * location mode setting decides.
 */
package com.vk.location.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.location.d_2
import com.vk.core.util.NoLocation

object LocationCommon {

    val noLocation = NoLocation
    val locationFlag = LocationFlagHolder()
    val errorReporter = ErrorReporter()

    /**
     * Returns true unless the secure setting reads as off; a missing setting counts as off.
     */
    fun isLocationModeOn(context: Context): Boolean {
        return try {
            @Suppress("DEPRECATION")
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
        } catch (_: Settings.SettingNotFoundException) {
            false
        }
    }

    class GpsLocationReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast with no action throws here.
            val action = intent.action!!
            // The whole action must match the providers-changed action as a pattern; any other
            // broadcast returns without work.
            if (Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(action)) {
                // If the flag is off, the manager is unavailable, or its check throws, the
                // settings check decides; any exception first goes to the error reporter.
                val isActive = if (locationFlag.isOn.get()) {
                    try {
                        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
                            ?.let { d_2.a(it) }
                            ?: isLocationModeOn(context)
                    } catch (throwable: Throwable) {
                        errorReporter(throwable)
                        isLocationModeOn(context)
                    }
                } else {
                    isLocationModeOn(context)
                }
                // No listener is ever attached, so both outcomes fail.
                if (isActive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }
    }
}
