/*
 * Refreshes the push token, then copies it on the Main dispatcher with a message prefixed by the
 * constructor's title.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushTokenCopyCoroutine(
    private val repository: DebugMenuData,
    private val title: String,
) {
        suspend fun copy() {
            // This call is not wrapped in runCatching, so a failed refresh propagates to the
            // caller.
            val token = repository.pushTokenRepository.refreshToken()
                withContext(Dispatchers.Main) {
                        repository.clipboardManager.copyToClipboard(
                            token,
                                "$title Push Token скопирован: $token"
                        )
                }
        }
}
