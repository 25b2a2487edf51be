package ru.melvilor.dmbonus.data.chat

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.domain.chat.ChatRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.model.chat.ChatModel
import ru.melvilor.dmbonus.model.chat.FileModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimSession

/**
 * The chat with support over the Webim SDK: one session for the authorized user (made by
 * [SessionInitializer]); its messages, states and file uploads go out as [ChatModel]s on one subject.
 */
class WebimChatRepository(
    @JvmField val app: Application,
    @JvmField val dmPreferences: AppPreferences,
) : ChatRepository {

    @JvmField var session: WebimSession? = null
    @JvmField var tracker: MessageTracker? = null

    @JvmField internal val chatModelMapper = ChatModelFactory()
    @JvmField val statusSubject: BehaviorSubject<ChatRepository.ChatState> = BehaviorSubject.create()
    @JvmField val unreadCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    @JvmField val unreadCountFlow = MutableStateFlow(0)

    private val chatModelSubject = BehaviorSubject.create<ChatModel>()
    private val messagesSubject = BehaviorSubject.create<List<Message>>()
    private val messagesFlow = MutableStateFlow<List<Message>>(emptyList())
    /** Whether the session has started and is not paused. */
    private val connectionSubject = BehaviorSubject.createDefault(false)

    init {
        messagesSubject.subscribe { messagesFlow.value = it }
    }

    fun chatEventEmitMessage(chatModel: ChatModel) = chatModelSubject.onNext(chatModel)

    override fun authorize(authorizedUser: UserSelf.Authorized) = SessionInitializer(this, authorizedUser).invoke()

    override fun connect() {
        session?.resume()
        connectionSubject.onNext(session != null)
    }

    override fun reconnect() {
        session?.pause()
        connect()
    }

    override fun disconnect() {
        session?.pause()
        connectionSubject.onNext(false)
    }

    override fun close() {
        session?.destroy()
        session = null
        tracker = null
        connectionSubject.onNext(false)
        statusSubject.onNext(ChatRepository.ChatState.DESTROYED)
    }

    override fun resetChat() {
        session?.stream?.closeChat()
    }

    override fun setChatRead() {
        session?.stream?.setChatRead()
    }

    override fun setVisitorTyping(draft: String?) {
        session?.stream?.setVisitorTyping(draft)
    }

    /** Saves the file into Downloads through the system's download manager. */
    override fun downloadFile(fileInfo: Message.FileInfo) {
        val url = fileInfo.url ?: return
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileInfo.fileName)
            .setMimeType(fileInfo.contentType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileInfo.fileName)
        (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** Drops the temporary copy that [sendAttachment] made, once the chat has taken or refused it. */
    override fun uploadFile(file: File) {
        file.delete()
    }

    override fun editMessage(value: String, message: Message) {
        session?.stream?.editMessage(message, value, null)
    }

    override fun sendMessage(message: String) {
        session?.stream?.sendMessage(message)
    }

    override fun replyMessage(reply: String, messageToReplyOn: Message) {
        session?.stream?.replyMessage(reply, messageToReplyOn)
    }

    /** Rates the operator with the id [messageId] (the one stored when the operator joined). */
    override fun rateMessage(rating: Int, messageId: String) {
        session?.stream?.rateOperator(messageId, rating)
    }

    /** Copies the chosen file off the main thread and sends it (see [FileUploader]). */
    override fun sendAttachment(uri: Uri) {
        Schedulers.io().scheduleDirect { FileUploader(this, uri).invoke() }
    }

    /** Asks the session again for its latest messages (a chat push came). */
    override fun update() {
        tracker?.getLastMessages(MESSAGES_LIMIT, LatestMessagesReceiver(messagesSubject))
    }

    override fun loadHistory(subject: BehaviorSubject<List<Message>>) {
        tracker?.getNextMessages(MESSAGES_LIMIT, HistoryMessagesReceiver(subject)) ?: subject.onNext(emptyList())
    }

    override fun unreadFlow(): StateFlow<Int> = unreadCountFlow

    override fun getChatModelSubject() = chatModelSubject
    override fun getMessagesSubject() = messagesSubject
    override fun getMessagesFlow(): StateFlow<List<Message>> = messagesFlow
    override fun getChatStateSubject() = statusSubject
    override fun getConnectionSubject() = connectionSubject
    override fun getUnreadCountSubject() = unreadCountSubject

    /** Hands each change of the history on as a chat event. */
    inner class TrackerListener : MessageListener {
        override fun messageAdded(before: Message?, message: Message) =
            chatEventEmitMessage(chatModelMapper.createChatModel(event = ChatEvent.MESSAGE_ADD, message = message, followingMessage = before))

        override fun messageChanged(from: Message, to: Message) =
            chatEventEmitMessage(chatModelMapper.createChatModel(event = ChatEvent.MESSAGE_CHANGE, replyMessage = from, quoteMessage = to))
    }

    /** The session's fatal errors end it, as [WebimFatalErrorHandler] tells. */
    inner class ErrorHandler : FatalErrorHandler {
        override fun onError(error: WebimError<*>) = WebimFatalErrorHandler(this@WebimChatRepository).onError(error)
    }

    /** Reports a file sent (or refused) by the chat, with the temporary copy it was sent from. */
    class FileSendCallback(private val repository: WebimChatRepository, private val file: File) : MessageStream.SendFileCallback {
        override fun onSuccess(id: Message.Id) = repository.chatEventEmitMessage(
            repository.chatModelMapper.createChatModel(event = ChatEvent.FILE_SEND_SUCCESS, file = FileModel(file))
        )

        override fun onFailure(id: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) = repository.chatEventEmitMessage(
            repository.chatModelMapper.createChatModel(event = ChatEvent.FILE_SEND_FAILED, file = FileModel(file, error = error))
        )
    }

    private companion object {
        const val MESSAGES_LIMIT = 50
    }
}

/** Marks the chat active once its session has started. */
internal class SessionListener(private val repository: WebimChatRepository) : Webim.SessionBuilder.SessionCallback {
    override fun onSuccess() = repository.statusSubject.onNext(ChatRepository.ChatState.ACTIVE)
}
