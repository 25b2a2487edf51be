/*
 * Adds the device id to a crash-report key set, and skips the key when the id cannot be fetched or
 * is empty.
 */
package ru.melvilor.dmbonus

import com.google.firebase.crashlytics.KeyValueBuilder
import ru.melvilor.dmbonus.utils.CallerFinder

class DeviceIdCrashKeyLambda(
    private val viewModel: MainViewModel,
    private val builder: KeyValueBuilder
) {
    suspend fun run() {
        val deviceId = try {
            viewModel.deviceIdRepository.fetchDeviceId()
        } catch (e: Throwable) {
            // Fetch failures are reported through the view model's handler and become null, so
            // run() itself does not throw them.
            viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), true, true)
            null
        }
        if (deviceId != null && deviceId.length > 0) {
            builder.key("device-id", deviceId)
        }
    }
}
