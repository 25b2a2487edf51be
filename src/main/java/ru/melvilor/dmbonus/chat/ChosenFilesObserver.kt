/*
 * Whenever it fires, reads the Uri list stored under CHOSEN_FILES_URI_KEY and sends only its first
 * entry as an attachment; a null or empty list sends nothing.
 */
package ru.melvilor.dmbonus.chat

import android.net.Uri
import androidx.lifecycle.Observer

class ChosenFilesObserver(private val viewModel: ChatViewModel) : Observer<Any> {
    override fun onChanged(t: Any) {
        viewModel.run {
            val fileList = dataExchanger.consumeValue<List<Uri>>("CHOSEN_FILES_URI_KEY")
            if (!fileList.isNullOrEmpty())
                chatInteractor.chatRepository.sendAttachment(fileList.first())
        }
    }
}
