/*
 * Puts the chat input into reply mode for the chosen message and closes the context menu. It
 * records the message and its position as the reply target. Any message being edited is dropped
 * along with the input text. The reply bar is filled with the sender name, the server-side id and
 * a preview text.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Message

class ReplyClickListener(val holder: MessageContextMenu, val message: Message, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(holder.fragment) {
            viewModel.latestMessage = message
            val pendingMessage = viewModel.pendingMessage
            if (pendingMessage != null) {
                messageInput?.text?.clear()
                viewModel.pendingMessage = null
            }
            showSendButton()
            replyLayout?.visibility = View.VISIBLE
            viewModel.pendingIndex = position
            // Visitor messages, including visitor files, show a fixed visitor label instead of the
            // SDK sender name.
            senderNameView?.text = if (
                (viewModel.latestMessage?.type == Message.Type.VISITOR) || (viewModel.latestMessage?.type == Message.Type.FILE_FROM_VISITOR)
            ) {
                resources.getString(R.string.visitor_sender_name)
            } else {
                viewModel.latestMessage?.senderName
            }
            quoteIdView?.text = viewModel.latestMessage?.serverSideId
            val file = viewModel.latestMessage?.attachment
            val image = file?.takeIf {
                it.fileInfo?.imageInfo != null
            }
            // An attachment with image info gets a fixed image label; other attachments and plain
            // messages show the message text.
            replyTextView?.text = if (image != null) {
                resources.getString(R.string.reply_message_with_image)
            } else {
                viewModel.latestMessage?.text
            }
            holder.dialog.dismiss()
        }
    }
}
