/*
 * Copies the Galvenor ID from the fetched device info to the clipboard with a confirmation
 * message.
 */
package ru.melvilor.dmbonus.debugmenu.data

class GalvenorIdCopyCoroutine(
    private val repository: DebugMenuData,
) {
        suspend fun copy() {
            // The fetch runs on the caller's dispatcher, and any failure is swallowed, so nothing
            // is copied.
            runCatching {
                repository.galvenorAnalytics.fetchDeviceId()
            }.onSuccess { customerInfo ->
                    repository.clipboardManager.copyToClipboard(
                        customerInfo.galvenorId,
                            "Galvenor ID скопирован: ${customerInfo.galvenorId}"
                    )
            }
        }
}
