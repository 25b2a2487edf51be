/*
 * Fetches a UUID through fragment.galvenorAnalytics.awaitWithTimeout(), puts it on the system
 * clipboard as plain text and shows a short toast with it. Any failure is logged as a warning
 * instead of propagating.
 */
package ru.melvilor.dmbonus.presentation.preferences

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException

private suspend fun copyGalvenorDeviceUuidToClipboard(fragment: DmPreferenceFragment) {
    runCatching {
        val deviceUuid = fragment.galvenorAnalytics.awaitWithTimeout()
        val hint = "Galvenor Device UUID скопирован: $deviceUuid"
        val context = fragment.requireContext()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(deviceUuid, deviceUuid))
        if (hint != null) {
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
        }
    }.onFailure {
        // runCatching also catches CancellationException, so it is rethrown here. This lets
        // coroutine cancellation reach the caller instead of being logged as an ordinary failure.
        if (it is CancellationException) throw it
        Log.w("DmPreferenceFragment", "Can't get Galvenor Device UUID", it)
    }
}
