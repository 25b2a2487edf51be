/*
 * Handles a click in one of two ways: it sends the chat input text, as a reply while the reply
 * panel is visible, or it calls a basket item's more-click callback.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem
import ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItemView

/**
 * [type] 0 sends the chat input, any other value forwards the click to a basket "more" item.
 */
class ChatSendClickListener(private val target: Any?, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ChatFragment).run {
                // This runs before the empty checks, so every send click dismisses the rating
                // dialog, even one that sends nothing.
                dismissRatingDialog()
                if (messageInput?.text.isNullOrEmpty()) return
                val msg: String = (messageInput?.text?.toString() ?: "")
                    .trim { it <= ' ' }.toString()
                // Input made only of spaces or control characters trims to empty, so it is neither
                // sent nor cleared.
                if (msg.isEmpty()) return
                messageInput?.text?.clear()
                if (replyLayout?.let { it.visibility == View.VISIBLE } == true) {
                    replyLayout?.visibility = View.GONE
                    // With no latest message, the panel is still hidden and the text is cleared
                    // without being sent.
                    viewModel.latestMessage?.let {
                        viewModel.chatInteractor.chatRepository.replyMessage(msg, it)
                    }
                } else {
                    viewModel.chatInteractor.chatRepository.sendMessage(msg)
                }
                messageInput?.text?.clear()
            }
            else -> (target as BasketGoodsMoreItem.State).onMoreClick?.invoke()
        }
    }
}
