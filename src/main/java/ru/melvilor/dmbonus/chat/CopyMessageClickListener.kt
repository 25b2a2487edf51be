/*
 * Copies the message text to the system clipboard as plain text labelled "message", confirms with
 * a short toast and dismisses the context menu. The toast takes the menu fragment's context
 * through requireContext, so that fragment must still be attached when the click happens.
 */
package ru.melvilor.dmbonus.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Message

class CopyMessageClickListener(val message: Message, val holder: MessageContextMenu) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.text))
        Toast.makeText(
            holder.fragment.requireContext(),
            v.resources.getString(R.string.copied_message),
            Toast.LENGTH_SHORT
        ).show()
        holder.dialog.dismiss()
    }
}
