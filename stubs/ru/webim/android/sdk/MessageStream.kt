// Stand-in for the Webim chat SDK (see Webim.kt): a session's message stream over the visitor's
// history. Messages sent, replied, edited and files sent are added to the history and handed to each
// tracker's listener; the stand-in has no operator, so nothing becomes unread and no operator joins.
package ru.webim.android.sdk

import java.io.File
import java.util.UUID

class MessageStream internal constructor(private val history: MutableList<Message>) {

    internal var destroyed = false
    private val listeners = mutableListOf<MessageListener>()
    private var chatStateListener: ChatStateListener? = null

    var chatState = ChatState.NONE
        private set
    val currentOperator: Operator? = null
    val unreadByVisitorMessageCount = 0

    internal fun checkAlive() = check(!destroyed) { "The chat session is destroyed" }

    fun newMessageTracker(listener: MessageListener): MessageTracker {
        checkAlive()
        listeners += listener
        return MessageTracker(history)
    }

    fun setChatStateListener(listener: ChatStateListener) {
        checkAlive()
        chatStateListener = listener
    }

    fun setCurrentOperatorChangeListener(listener: CurrentOperatorChangeListener) = checkAlive()

    fun setUnreadByVisitorMessageCountChangeListener(listener: UnreadByVisitorMessageCountChangeListener) = checkAlive()

    fun setChatRead() = checkAlive()

    fun setVisitorTyping(draftMessage: String?) = checkAlive()

    fun sendMessage(message: String): Message.Id = add(Message.Type.VISITOR, message, null).clientSideId

    fun replyMessage(message: String, quotedMessage: Message): Boolean {
        add(Message.Type.VISITOR, message, null)
        return true
    }

    /** Only the visitor's own text messages can be edited. */
    fun editMessage(message: Message, text: String, callback: EditMessageCallback?): Boolean {
        checkAlive()
        val index = history.indexOf(message)
        if (index < 0 || message.type != Message.Type.VISITOR) return false
        val edited = (message as StoredMessage).copy(text = text, isEdited = true)
        history[index] = edited
        listeners.forEach { it.messageChanged(message, edited) }
        return true
    }

    fun sendFile(file: File, name: String, mimeType: String, callback: SendFileCallback): Message.Id {
        checkAlive()
        if (!file.isFile) {
            val id = Message.Id(UUID.randomUUID().toString())
            callback.onFailure(id, StandInError(SendFileCallback.SendFileError.INVALID_FILE, "invalid_file"))
            return id
        }
        val info = StoredFileInfo(name, file.toURI().toString(), mimeType, file.length())
        val id = add(Message.Type.FILE_FROM_VISITOR, name, info).clientSideId
        callback.onSuccess(id)
        return id
    }

    /** The stand-in has no operators, so a rating has no one to go to. */
    fun rateOperator(operatorId: String, rating: Int) = checkAlive()

    /** A closed chat starts anew with the visitor's next message. */
    fun closeChat() {
        checkAlive()
        if (chatState != ChatState.NONE) setState(ChatState.CLOSED_BY_VISITOR)
    }

    private fun add(type: Message.Type, text: String, fileInfo: Message.FileInfo?): Message {
        checkAlive()
        val message = StoredMessage(Message.Id(UUID.randomUUID().toString()), text, System.currentTimeMillis(), type, fileInfo?.let(::StoredAttachment))
        val before = history.lastOrNull()
        history += message
        listeners.forEach { it.messageAdded(before, message) }
        // The visitor's first message opens the chat, which waits for an operator.
        if (chatState == ChatState.NONE || chatState == ChatState.CLOSED_BY_VISITOR) setState(ChatState.QUEUE)
        return message
    }

    private fun setState(state: ChatState) {
        val old = chatState
        chatState = state
        chatStateListener?.onStateChange(old, state)
    }

    enum class ChatState { NONE, QUEUE, CHATTING, CLOSED_BY_OPERATOR, CLOSED_BY_VISITOR }

    interface ChatStateListener {
        fun onStateChange(oldState: ChatState, newState: ChatState)
    }

    interface CurrentOperatorChangeListener {
        fun onOperatorChanged(oldOperator: Operator?, newOperator: Operator?)
    }

    interface UnreadByVisitorMessageCountChangeListener {
        fun onUnreadByVisitorMessageCountChanged(newMessageCount: Int)
    }

    interface EditMessageCallback

    interface SendFileCallback {
        fun onSuccess(id: Message.Id)
        fun onFailure(id: Message.Id, error: WebimError<SendFileError>)

        enum class SendFileError {
            FILE_SIZE_EXCEEDED, FILE_TYPE_NOT_ALLOWED, FILE_NAME_INCORRECT, FILE_NAME_TOO_LONG,
            WRONG_FILE_TYPE, INVALID_FILE, UNAUTHORIZED, UPLOADED_FILE_NOT_FOUND
        }
    }

    private class StandInError<T>(override val errorType: T, override val errorString: String) : WebimError<T>

    private data class StoredMessage(
        override val clientSideId: Message.Id,
        override val text: String,
        override val time: Long,
        override val type: Message.Type,
        override val attachment: Message.Attachment?,
        override val isEdited: Boolean = false,
    ) : Message {
        // Stored in the history at once, so it is never seen while sending.
        override val sendStatus get() = Message.SendStatus.SENT
        // The history is the server here, so the message keeps its id there.
        override val serverSideId get() = clientSideId.value
        override val operatorId: Operator.Id? get() = null
        override val senderName get() = if (type == Message.Type.VISITOR || type == Message.Type.FILE_FROM_VISITOR) VISITOR_NAME else ""
        // No operator reads in the stand-in.
        override val isReadByOperator get() = false
        override fun canBeReplied() = true
        override fun canBeEdited() = type == Message.Type.VISITOR
    }

    private data class StoredAttachment(override val fileInfo: Message.FileInfo) : Message.Attachment {
        // A file is stored whole before its message is added.
        override val state get() = Message.Attachment.AttachmentState.READY
    }

    private data class StoredFileInfo(
        override val fileName: String,
        override val url: String,
        override val contentType: String,
        override val size: Long,
    ) : Message.FileInfo {
        override val imageInfo: Message.ImageInfo? get() = if (contentType.startsWith("image/")) ImageInfo(url) else null
    }

    private data class ImageInfo(override val thumbUrl: String) : Message.ImageInfo

    private companion object {
        const val VISITOR_NAME = "Visitor"
    }
}
