/*
 * Defines the chat session contract: lifecycle calls, message and file operations, and reactive
 * sources that expose the chat model, messages, connection state and unread count as subjects or
 * state flows. To get the current messages, a caller calls update() and then reads the messages
 * subject. To get one page of older messages, it passes its own subject to loadHistory.
 */
package ru.melvilor.dmbonus.domain.chat

import android.net.Uri
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatModel
import ru.webim.android.sdk.Message
import kotlinx.coroutines.flow.StateFlow

interface ChatRepository {

    fun connect()
    fun reconnect()
    fun disconnect()
    fun close()

    fun resetChat()
    fun setChatRead()
    fun setVisitorTyping(draft: String?)
    fun downloadFile(fileInfo: Message.FileInfo)
    fun uploadFile(file: File)

    fun editMessage(value: String, message: Message)
    fun sendMessage(message: String)
    fun replyMessage(reply: String, messageToReplyOn: Message)
    fun rateMessage(rating: Int, messageId: String)
    fun sendAttachment(uri: Uri)
    fun update()
    /** Hands the next page of older messages to [subject] (an empty page when there is none). */
    fun loadHistory(subject: BehaviorSubject<List<Message>>)
    fun unreadFlow(): StateFlow<Int>

    fun getChatModelSubject(): BehaviorSubject<ChatModel>
    /**
     * This is star-projected, so callers cast it to the element type they expect before reading,
     * as ChatDependencies does with List<Message>.
     */
    fun getMessagesSubject(): BehaviorSubject<*>
    fun getMessagesFlow(): StateFlow<*>
    fun getChatStateSubject(): BehaviorSubject<ChatState>
    fun getConnectionSubject(): BehaviorSubject<*>
    fun getUnreadCountSubject(): BehaviorSubject<Int>

    fun authorize(authorizedUser: UserSelf.Authorized)

    enum class ChatState {
        DESTROYED, ACTIVE
    }
}
