/*
 * Applies each ChatModel event from the chat stream to the view model's message list and UI state.
 * Message events add, replace or remove entries in the shared messages list and then call
 * rebuildMessageItems, so the shown items follow the list. Other events set live values for
 * progress, loading and typing, update the toolbar, upload files or show a file error text.
 * UserSelfConsumer subscribes it with applyIoToMain.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.model.chat.ChatModel
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.MessageStream

class ChatModelConsumer<T>(val chat: ChatViewModel) : Consumer<ChatModel> {
    override fun accept(chatModel: ChatModel) {
        val progressVisible = chat.progressVisible
        val chatInteractor = chat.chatInteractor
        val messages = chat.messages
        when (chatModel.event) {
            ChatEvent.MESSAGE_ADD -> {
                val beforeMessage = chatModel.beforeMessage
                // An add event without a message is ignored, and it returns before the chat is
                // marked read.
                val message = chatModel.message ?: return
                chatInteractor.chatRepository.setChatRead()
                // A missing before-message, or one not in the list (indexOf gives -1), takes the
                // append branch, and so does an anchor at index 0. For example, with messages [a,
                // b, c] and before-message c, the new message is inserted at index 2, ahead of c.
                val anchorIndex = beforeMessage?.let { messages.indexOf(it) } ?: 0
                if (anchorIndex > 0) {
                    val indexOfMessage = messages.indexOf(message)
                    // A message already in the list is replaced in place rather than added again,
                    // so a repeated add does not duplicate it.
                    if (indexOfMessage < 0) {
                        messages.add(anchorIndex, message)
                    } else {
                        messages[indexOfMessage] = message
                    }
                    chat.rebuildMessageItems()
                } else {
                    val indexOfMessage = messages.indexOf(message)
                    if (indexOfMessage < 0) {
                        messages.add(message)
                    } else {
                        messages[indexOfMessage] = message
                    }
                    chat.rebuildMessageItems()
                    // Only the append branch publishes the new last index; an insert before an
                    // anchor leaves lastIndexLive unchanged.
                    chat.lastIndexLive.value = messages.lastIndex
                }
            }
            ChatEvent.MESSAGE_CHANGE -> {
                val fromMessage = chatModel.fromMessage ?: return
                val toMessage = chatModel.toMessage ?: return
                // lastIndexOf finds the latest copy of the old message; if it is absent, the
                // change is dropped with no rebuild.
                val indexLost = messages.lastIndexOf(fromMessage)
                if (indexLost != -1) {
                    messages[indexLost] = toMessage
                    chat.emptyVisible.value = true
                    chat.rebuildMessageItems()
                }
            }
            ChatEvent.OPERATOR_CHANGED -> chat.updateToolbar(chatModel.operatorName != null)
            ChatEvent.MESSAGE_REMOVE -> {
                val message = chatModel.message ?: return
                // Only the last matching entry is removed, but the items are rebuilt even when no
                // entry matched.
                val indexOfMessage = messages.lastIndexOf(message)
                if (indexOfMessage != -1) {
                    messages.removeAt(indexOfMessage)
                }
                chat.rebuildMessageItems()
            }
            ChatEvent.MESSAGE_CLEAR -> {
                messages.clear()
                chat.rebuildMessageItems()
            }
            ChatEvent.MESSAGE_SYNCHED -> chat.loadingFinished.value = true
            // Rating progress is shown only while IS_RATED_OPERATOR is not stored as true;
            // CLOSE_RATE hides it again.
            ChatEvent.RATE_OPERATOR -> if (!chat.preferences.sharedPreferences.getBoolean("IS_RATED_OPERATOR", false)) progressVisible.value = true
            ChatEvent.CLOSE_RATE -> progressVisible.value = false
            ChatEvent.FILE_SEND_SUCCESS -> chatModel.fileModel?.file?.let { chatInteractor.chatRepository.uploadFile(it) }
            ChatEvent.FILE_SEND_FAILED -> chatModel.fileModel?.let { fileModel ->
                val resourceManager = chat.resourceManager
                // The file is passed to uploadFile on failure as well as on success, before the
                // error text is chosen.
                fileModel.file?.let<File, Unit> { chatInteractor.chatRepository.uploadFile(it) }
                // A null error or an unlisted error type gets the same unknown-failure text as
                // INVALID_FILE.
                val text = when (fileModel.error?.errorType) {
                    MessageStream.SendFileCallback.SendFileError.WRONG_FILE_TYPE -> resourceManager.getString(R.string.file_upload_failed_type)
                    MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> resourceManager.getString(R.string.file_upload_failed_size)
                    MessageStream.SendFileCallback.SendFileError.FILE_NAME_TOO_LONG -> resourceManager.getString(R.string.file_upload_failed_name)
                    MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> resourceManager.getString(R.string.file_upload_failed_unauthorized)
                    MessageStream.SendFileCallback.SendFileError.INVALID_FILE -> resourceManager.getString(R.string.file_upload_failed_unknown)
                    else -> resourceManager.getString(R.string.file_upload_failed_unknown)
                }
                chat.showMessage(text)
            }
            ChatEvent.VISITOR_BANNED -> chat.typingVisible.value = true
        }
    }
}
