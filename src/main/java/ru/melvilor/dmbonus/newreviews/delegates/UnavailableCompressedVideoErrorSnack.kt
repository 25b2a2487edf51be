/*
 * Shows an error snack on the main dispatcher with the parent's message for an unavailable
 * compressed video, and does nothing when the parent or the message is null.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaLoadDelegate.unavailableCompressedVideoErrorSnack() {
    withContext(Dispatchers.Main) {
        parent?.run {
            val message = unavailableCompressedVideoErrorMessage()
            if (message != null) {
                errorSnack(message)
            }
        }
    }
}
