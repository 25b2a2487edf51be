/*
 * Copies a string to the system clipboard as plain text and, when a message is given, confirms
 * with a short toast.
 */
package ru.melvilor.dmbonus.utils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class ClipboardHelper(private val context: Context) {

    fun copyToClipboard(toClip: String, toastMessage: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text also serves as the clip's label.
        val clip = ClipData.newPlainText(toClip, toClip)
        clipboard.setPrimaryClip(clip)
        if (toastMessage != null) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }

}
