/*
 * Handles a click while editing a message: reads and clears the input, rejects blank text, and
 * saves changed text through the repository.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import ru.melvilor.dmbonus.zoo.R

class MessageSendClickListener(val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a pending message, the input is neither read nor cleared.
        val oldMessage = fragment.viewModel.pendingMessage ?: return
        val newText = fragment.messageInput?.text?.toString() ?: ""

        fragment.messageInput?.text?.clear()

        // Characters at or below space count as blank, so "\n " is rejected.
        if(newText.trim { it <= ' ' }.isEmpty()) {
            fragment.viewModel.showMessage(fragment.getString(R.string.failed_send_empty_message))
        } else {
            // The message is edited only when its trimmed text has changed
            if(newText.trim { it <= ' ' } != oldMessage.text.trim { it <= ' ' }) {
                fragment.viewModel.chatInteractor.chatRepository.editMessage(newText.trim { it <= ' ' }, oldMessage)
            }
        }

        fragment.showSendButton()
    }
}
