/*
 * Switches the chat input into editing mode for the chosen message. It stores the message as
 * pending and clears any reply target. It swaps the send button and reply bar for the edit bar and
 * an enabled accept button. It fills both the preview and the input with the message text, puts
 * the cursor at its end and closes the menu.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import ru.webim.android.sdk.Message

class EditMessageClickListener(val holder: MessageContextMenu, val message: Message, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(holder.fragment) {
            viewModel.pendingMessage = message
            viewModel.latestMessage = null
            viewModel.selectedIndex = position
            replyLayout?.visibility = View.GONE
            sendButton?.visibility = View.GONE
            editMessageLayout?.visibility = View.VISIBLE
            acceptChangesButton?.visibility = View.VISIBLE
            acceptChangesButton?.isEnabled = true
            acceptChangesButton?.alpha = 1.0f
            editTextView?.text = message.text
            messageInput?.setText(message.text)
            messageInput?.setSelection(message.text.length)
            holder.dialog.dismiss()
        }
    }
}
