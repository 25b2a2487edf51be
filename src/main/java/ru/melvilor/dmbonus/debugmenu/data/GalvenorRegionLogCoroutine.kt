/*
 * Fetches the device info on the IO dispatcher and shows its regionISO in a toast; any failure is
 * swallowed silently, so no toast appears.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalvenorRegionLogCoroutine(
    private val repository: DebugMenuData,
) {
        suspend fun log() {
            runCatching {
                withContext(Dispatchers.IO) {
                    repository.galvenorAnalytics.fetchDeviceId().regionISO
                }
            }.onSuccess { regionStr ->
                    repository.navDialog.showToast("Galvenor region ISO: $regionStr")
            }
        }
}
