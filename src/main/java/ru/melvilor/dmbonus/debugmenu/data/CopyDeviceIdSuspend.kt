/*
 * Fetches the device ID on Dispatchers.IO and copies it to the clipboard with a message.
 * runCatching absorbs any failure, so then nothing is copied or shown.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DebugMenuData.copyDeviceIdSuspend() {
    runCatching { withContext(Dispatchers.IO) { deviceIdRepository.fetchDeviceId() } }
        .onSuccess { deviceId ->
            clipboardManager.copyToClipboard(deviceId, "Device ID (UUID/ADS) скопирован: $deviceId")
        }
}
