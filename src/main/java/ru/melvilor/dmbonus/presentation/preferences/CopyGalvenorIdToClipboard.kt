/*
 * Reads galvenorId from fragment.galvenorAnalytics.fetchDeviceId(), copies it to the system
 * clipboard as plain text and toasts it. On failure it logs an error and shows a failure toast.
 */
package ru.melvilor.dmbonus.presentation.preferences

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast

private suspend fun copyGalvenorIdToClipboard(fragment: DmPreferenceFragment) {
    runCatching {
        val id = fragment.galvenorAnalytics.fetchDeviceId().galvenorId
        val hint = "Galvenor ID скопирован: $id"
        val context = fragment.requireContext()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(id, id))
        if (hint != null) {
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
        }
    }.onFailure {
        Log.e("DmPreferenceFragment", "Failed to copy Galvenor ID", it)
        // This uses the nullable fragment.context rather than requireContext(), so a detached
        // fragment skips the toast instead of throwing again inside the failure handler.
        fragment.context?.let { ctx ->
            Toast.makeText(ctx, "Не удалось скопировать Galvenor ID", Toast.LENGTH_SHORT).show()
        }
    }
}
