/*
 * Copies the Galvenor device UUID to the clipboard with a confirmation message once analytics
 * returns it.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalvenorDeviceUuidCopyCoroutine(
    private val repository: DebugMenuData,
) {
        suspend fun copy() {
            // Any exception from the wait on the IO dispatcher is caught, so on failure nothing is
            // copied or shown.
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.galvenorAnalytics.awaitWithTimeout()
                }
            }.onSuccess { deviceUuid ->
                    repository.clipboardManager.copyToClipboard(
                        deviceUuid,
                            "Galvenor Device UUID скопирован: $deviceUuid"
                    )
            }
        }
}
