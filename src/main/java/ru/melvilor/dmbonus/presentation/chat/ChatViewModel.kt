/*
 * Drives a chat screen backed by the Webim SDK. It resolves the user and opens a chat session,
 * pages message history into an in-memory list, applies live add, change, remove and clear events
 * to that list, and republishes the list as recycler state and other LiveData for the view.
 * start() must run first: it marks the interactor active, offers a notification switch, then
 * either leaves the screen or opens the session, subscribes to the event stream and loads page 0.
 * Every list change ends in updateRecycler, which rebuilds all rows from messages together with
 * requestState, curPage and endReached. stop() cancels the streams and empties the list so the
 * next start() begins fresh.
 */
package ru.melvilor.dmbonus.presentation.chat

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.mapper.chat.ChatMapper
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatEditingMessageModel
import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.model.chat.ChatModel
import ru.melvilor.dmbonus.model.chat.FileModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Operator
import u.setBoolean
import ru.melvilor.dmbonus.utils.dpToPx
import wy.ChatSession
import x00.ChatInteractor
import yd.io
import yd.ioSingle
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Holds the view's state and also acts as the recycler adapter's operations callback, whose
 * loadRange override answers page requests.
 */
class ChatViewModel(

        private val app: Application,

        private val nav: Navigator,

        private val interactor: ChatInteractor,

        private val exchanger: Exchanger,

        private val mapper: ChatMapper,

        val dmPreferences: AppPreferences,

        private val notificationManager: NotificationManager,

        private val deepLink: DeepLinkHandler

) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    companion object {

        /**
         * Page size for both the latest and the older message requests in loadRange.
         */
        private const val MESSAGES_PER_REQUEST = 50

        /**
         * These MIME types are checked together in openChooser; picking is offered only if some
         * app handles this list.
         */
        private const val IMAGE_MIME_TYPE = "image/*"

        private const val TEXT_MIME_TYPE = "text/*"

        private const val PDF_MIME_TYPE = "application/pdf"
    }

    val toolbarState : LiveData<DmToolbar.ToolbarState> get() = _toolbarState
    private val _notificationSwitchState = MutableLiveData<SwitchItem.State>()
    val notificationSwitchState: LiveData<SwitchItem.State> get() = _notificationSwitchState
    private var switchItemState: SwitchItem.State? = null
    private val _layoutSynchState = MutableLiveData<Boolean>()
    val layoutSynchState: LiveData<Boolean> get() = _layoutSynchState
    private val _checkPermission = MutableLiveData<Boolean>()
    val checkPermission: LiveData<Boolean> get() = _checkPermission
    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _recyclerState = RecyclerInfinityLiveData(InfinityState())
    val recyclerState: LiveData<InfinityState> get() = _recyclerState
    private val _operatorRateState = MutableLiveData<Boolean>()
    val operatorRateState: LiveData<Boolean> get() = _operatorRateState
    /**
     * Null means there is no error to show; the init subscription sets an error with retry on a
     * session ERROR and clears it on CONNECTED.
     */
    private val _chatRequestState = MutableLiveData<RequestState?>()
    val chatRequestState: LiveData<RequestState?> get() = _chatRequestState
    private val _chatVisitorBanned = MutableLiveData<Boolean>()
    val chatVisitorBanned: LiveData<Boolean> get() = _chatVisitorBanned
    private val _chatMessageChanged = MutableLiveData<Boolean>()
    val chatMessageChanged: LiveData<Boolean> get() = _chatMessageChanged
    /**
     * Carries the index of the newest message after a first page or an appended message, for the
     * view to scroll to; on an empty list that index is -1.
     */
    private val _chatMessageAdded = MutableLiveData<Int>()
    val chatMessageAdded: LiveData<Int> get() = _chatMessageAdded
    private val _chatMessageEditing = MutableLiveData<ChatEditingMessageModel>()
    val chatMessageEditing: LiveData<ChatEditingMessageModel> get() = _chatMessageEditing

    /**
     * Ordered oldest first: older pages are prepended at index 0 and appended messages go to the
     * end. Every mutation must be followed by updateRecycler for the view to see it.
     */
    val messages: MutableList<Message> = mutableListOf()

    init {
        // Shows an error with a retry action or clears it, depending on the session state
        dispose {
            interactor.repository.sessionStateSource().io().subscribe {
                when (it) {
                    ChatSession.State.ERROR -> _chatRequestState.value = RequestState.Error(
                            app.getString(R.string.general_error),
                            R.drawable.ic_path_bullet_attention,
                            onRetry = ::start
                    )
                    // CONNECTED clears the error; any other state leaves the current value.
                    ChatSession.State.CONNECTED -> _chatRequestState.value = null
                    else -> {}
                }
            }
        }
    }

    var inEdit: Message? = null

    var editingMessagePosition: Int = 0

    var replyMessagePosition: Int = 0

    var quotedMessage: Message? = null

    /**
     * The getter always reads the preference, so the flag outlives this ViewModel and defaults to
     * false; the setter writes both the backing field and the preference.
     */
    var operatorRated: Boolean = false
        get() = dmPreferences.preferences.getBoolean("IS_RATED_OPERATOR", false)
        set(value) {
            field = value
            dmPreferences.preferences.setBoolean("IS_RATED_OPERATOR", value)
        }

    /**
     * updateRecycler acts only on Progress and Idle; loadRange sets Progress before a request and
     * the page callbacks set Idle.
     */
    private var requestState: RequestState = RequestState.Idle

    /**
     * Index of the last page that finished loading, written only after its response; it is passed
     * to the recycler state on every update.
     */
    private var curPage = 0

    /**
     * Set when a page comes back empty, telling the recycler there is no older history; reset by
     * stop and on page 0.
     */
    private var endReached: Boolean = false

    /**
     * Kept so a new loadRange can cancel an unfinished request before starting another.
     */
    private var loadRangeDisposable: pv.d_2? = null

    private var chatModelsSourceDisposable: pv.d_2? = null

    private var sessionStateDisposable: pv.d_2? = null

    /**
     * Page 0 fetches the newest MESSAGES_PER_REQUEST messages and starts the list over. Any other
     * page asks the repository for the next older batch, so the number only picks the branch and
     * is recorded on success, not sent. For example, loadRange(3) requests 50 older messages and
     * sets curPage to 3 once they arrive.
     */
    override fun loadRange(curPage: Int) {
        // Only one page request runs at a time, so a late response from an earlier request cannot
        // merge into the list.
        loadRangeDisposable?.dispose()
        try {
            if (curPage == 0) {
                requestState = RequestState.Progress()
                updateRecycler()
                loadRangeDisposable = interactor.repository.loadLatestMessages(MESSAGES_PER_REQUEST).io().subscribe {
                    onFirstPageLoaded(curPage, it)
                }
            } else {
                requestState = RequestState.Progress()
                updateRecycler()
                loadRangeDisposable = interactor.repository.loadOlderMessages(MESSAGES_PER_REQUEST).io().subscribe {
                    onOlderPageLoaded(curPage, it)
                }
            }
        } catch (e: IllegalStateException) {
            "WebIm load error $e"
            requestState = RequestState.Idle
            updateRecycler()
        }
    }

    fun sendMessage(message: String) {
        interactor.repository.sendMessage(message)
    }

    fun setVisitorTyping(text: String?) {
        interactor.repository.setVisitorTyping(text)
    }

    fun replyMessage(message: String, quotedMessage: Message) {
        interactor.repository.replyMessage(message, quotedMessage)
    }

    fun editMessage(message: Message, text: String, editMessageCallback: MessageStream.EditMessageCallback?) {
        interactor.repository.editMessage(message, text, editMessageCallback)
    }

    /**
     * The toolbar is rebuilt with the active-operator flag false before the rating is sent.
     */
    fun rateOperator(operatorId: Operator.Id, rating: Int) {
        toolbarState(false)
        interactor.repository.rateOperator(operatorId, rating)
    }

    fun currentOperator(): Operator? {
        return interactor.repository.activeOperator()
    }

    /**
     * Checked in this order: a link opens through the navigator, then a file attachment is
     * downloaded, and only otherwise is the message offered for editing. That last branch needs
     * item and view non-null and uses the item's first index in messages.
     */
    fun editingMessage(item: Message?, view: View?, link: Uri?, fileInfo: Message.FileInfo?) {
        if (link != null) nav.openUri(link)
        else if (fileInfo != null) downloadFile(fileInfo)
        else _chatMessageEditing.value = ChatEditingMessageModel(item!!, messages.indexOf(item), view!!)
    }

    fun urlClick(url: String) {
        deepLink.handle(url, Analytics.DeepLinkSource.CHAT)
    }

    /**
     * The right toolbar action posts true to operatorRateState so the view shows the rating
     * prompt; isActiveOperator is handed to the toolbar as is.
     */
    private fun toolbarState(isActiveOperator : Boolean) {
        _toolbarState.value = DmToolbar.asBackAndTitleAndRight(
                { back() },
                app.getString(R.string.chat),
                app.getString(R.string.rate_operator_title),
                {
                    _operatorRateState.value = true
                },
                isActiveOperator,
                DmToolbar.Type.ONE_LINE_CENTER
        )
    }

    /**
     * Older messages go in front of the existing ones, keeping the list oldest first; an empty
     * batch marks the end of history instead.
     */
    private fun onOlderPageLoaded(curPage: Int, messages: List<Message>) {
        if (messages.isNotEmpty()) this.messages.addAll(0,messages)
        else endReached = true
        this.curPage = curPage
        requestState = RequestState.Idle
        updateRecycler()
    }

    private fun onFirstPageLoaded(curPage: Int, messages: List<Message>) {
        // Page 0 starts the list over, as after stop(), so a retry that reruns start without stop
        // keeps neither the earlier pages nor their end.
        this.messages.clear()
        endReached = false
        if (messages.isNotEmpty()) this.messages.addAll(0,messages)
        else endReached = true
        this.curPage = curPage
        requestState = RequestState.Idle
        updateRecycler()
        // Posts the sync flag and the last index so the view lands on the newest message after the
        // first page.
        _layoutSynchState.value = true
        _chatMessageAdded.value = this.messages.lastIndex
    }

    /**
     * A visitor who is neither authorized nor holding a stored session leaves the screen.
     * Otherwise setup runs in order: user identity, read mark, session start, subscription,
     * toolbar, event stream, and only then page 0, so events arriving during the first load
     * already reach the list.
     */
    private fun startChat() {
        dispose {
            interactor.user()
                .ioSingle()
                .subscribe {
                    if (it !is UserSelf.Authorized && !dmPreferences.hasSession()) back()
                    else {
                        // An anonymous visitor with a stored session continues with a null user.
                        if (it is UserSelf.Authorized) interactor.repository.setUser(it)
                        else interactor.repository.setUser(null)
                        interactor.repository.setChatRead()
                        interactor.repository.startSession()
                        interactor.repository.subscribeSession()
                        toolbarState(currentOperator() != null)
                        startModelsStream()
                        loadRange(0)
                    }
                }
        }
    }

    private fun startModelsStream() {
        // Cancels any earlier subscription so that a repeated start does not apply each event
        // twice.
        chatModelsSourceDisposable?.dispose()
        chatModelsSourceDisposable = interactor.repository.chatModels().io().subscribe{
            handleChatModel(it)
        }
    }

    private fun handleChatModel(it: ChatModel) {
        checkEvent(it)
    }

    /**
     * Rebuilds every row from messages on each call; each row's flags depend only on that row and
     * the one before it.
     */
    private fun updateRecycler() {
        val items = messages.mapIndexed { position, item ->
            val previousItem = if (position == 0) null else messages[position - 1]
            // Two consecutive operator messages, text or file, with equal operatorId give true
            // here, so mapper.add receives false as its second argument for the later one. Any
            // visitor message in between, or a different operatorId, gives false.
            val isOperatorWroteMore = if (previousItem == null) false else
                ((item.type == Message.Type.OPERATOR || item.type == Message.Type.FILE_FROM_OPERATOR) && (previousItem.type == Message.Type.OPERATOR || previousItem.type == Message.Type.FILE_FROM_OPERATOR) && previousItem.operatorId == item.operatorId)
            // Integer division by 86400000, the number of milliseconds in a day, groups times by
            // day. For example, 86399999 and 86400000 fall into groups 0 and 1, so the second of
            // those rows shows a date; the first row never does.
            val showDate = if (position == 0) false else
                (item.time / 86400000 != messages[position - 1].time / 86400000)
            // Only the first row, the oldest loaded message, is flagged.
            val showMarketing = if (position == 0) true else false
            mapper.add(item, !isOperatorWroteMore, showDate, showMarketing, this::editingMessage, this::urlClick)
        }
        // An Error requestState matches neither branch and leaves the recycler state as it was.
        when (requestState) {
            is RequestState.Progress -> _recyclerState.toPageLoading(curPage)
            is RequestState.Idle -> _recyclerState.toIdle(items, endReached, curPage)
        }
    }

    private fun allMessagesRemoved() {
        messages.clear()
        updateRecycler()
    }

    /**
     * Replaces the last equal occurrence; an old message not found in the list is ignored and
     * nothing is posted.
     */
    private fun messageChanged(oldMessage: Message, newMessage: Message) {
        val lastIndex = messages.lastIndexOf(oldMessage)
        if (lastIndex != -1) {
            messages[lastIndex] = newMessage
            _chatMessageChanged.value = true
            updateRecycler()
        }
    }

    /**
     * Unlike messageChanged, this refreshes the recycler even when the message was not found.
     */
    private fun messageRemoved(message: Message) {
        val lastIndex = messages.lastIndexOf(message)
        if (lastIndex != -1) {
            messages.removeAt(lastIndex)
        }
        updateRecycler()
    }

    /**
     * When prewMessage is found at an index above 0, the new message is inserted there, just
     * before it, without posting a scroll index. A null prewMessage, or one not in the list
     * (indexOf gives -1), appends to the end and posts the new last index so the view scrolls.
     */
    private fun messageAdded(prewMessage: Message?, message: Message) {
        // Each incoming message marks the chat read while this stream is subscribed.
        interactor.repository.setChatRead()
        val messageIndex = if (prewMessage == null) 0 else messages.indexOf(prewMessage)
        if (messageIndex > 0) {
            checDuplicateMessage(message, messageIndex)
            updateRecycler()
        } else {
            checDuplicateMessage(message)
            updateRecycler()
            _chatMessageAdded.value = this.messages.lastIndex
        }
    }

    /**
     * Relies on Message equality. A message already in the list is replaced in place, keeping its
     * position. Otherwise it is put at index, by default the end.
     */
    private fun checDuplicateMessage(message: Message, index: Int = messages.size) {
        val duplicateIndex = messages.indexOf(message)
        if (duplicateIndex < 0) messages.add(index, message)
        else messages[duplicateIndex] = message
    }

    /**
     * The rating prompt is raised only while the repository still reports an active operator.
     */
    private fun operatorClosedChat() {
        if (currentOperator() != null) _operatorRateState.value = true
    }

    private fun closeRate() {
        _operatorRateState.value = false
    }

    /**
     * The file is released before the error is reported, and the snackbar appears only when
     * baseContext is available. The model must carry both a file and an error.
     */
    private fun failedSendFile(fileModel: FileModel) {
        val file = fileModel.file!!
        interactor.repository.releaseFile(file)
        app.baseContext?.let {
            val error = fileModel.error!!
            // UPLOADED_FILE_NOT_FOUND and all other error types share the unknown-failure text.
            val errorText: String = when(error.errorType) {
                MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> it.getString(R.string.file_upload_failed_type)
                MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> it.getString(R.string.file_upload_failed_size)
                MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT -> it.getString(R.string.file_upload_failed_name)
                MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> it.getString(R.string.file_upload_failed_unauthorized)
                MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND -> it.getString(R.string.file_upload_failed_unknown)
                else -> it.getString(R.string.file_upload_failed_unknown)
            }
            errorSnack(errorText)
        }
    }

    /**
     * Registers an exchanger observer under CHOSEN_FILES_URI_KEY. When a result arrives, only the
     * first chosen URI is sent; a null or empty list sends nothing. If no app handles the listed
     * MIME types, an error snackbar is shown instead.
     */
    fun openChooser() {
        val availableApps = nav.canHandle(listOf(IMAGE_MIME_TYPE, TEXT_MIME_TYPE, PDF_MIME_TYPE))
        if (availableApps) {
            exchanger.observe("CHOSEN_FILES_URI_KEY") {
                val uris = exchanger.get("CHOSEN_FILES_URI_KEY") as List<Uri>?
                if (!uris.isNullOrEmpty()) interactor.repository.sendFile(uris.first())
            }
        } else {
            errorSnack(app.getString(R.string.no_app_for_intent_open_message))
        }
    }

    /**
     * Also the retry action of the session error, so it can run again without a stop in between.
     */
    override fun start() {
        super.start()
        interactor.active = true
        checkChatNotification()
        startChat()
    }

    /**
     * Resets paging state, cancels the page load and event subscriptions, and empties the list, so
     * a later start() reloads from page 0. curPage and the rows already posted to the recycler are
     * left as they were.
     */
    fun stop() {
        endReached = false
        interactor.active = false
        requestState = RequestState.Idle
        loadRangeDisposable?.dispose()
        chatModelsSourceDisposable?.dispose()
        sessionStateDisposable?.dispose()
        messages.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the exchanger entry that openChooser observes once the ViewModel is cleared.
        exchanger.remove("CHOSEN_FILES_URI_KEY")
    }

    private fun back() {
        nav.pop()
    }

    /**
     * Each event reads only the fields its handler needs and asserts them with !!, so a model
     * lacking them throws; events not listed are ignored.
     */
    private fun checkEvent(it: ChatModel) {
        when (it.event) {
            ChatEvent.MESSAGE_ADD -> messageAdded(it.beforeMessage, it.message!!)
            ChatEvent.MESSAGE_CHANGE -> messageChanged(it.fromMessage!!, it.toMessage!!)
            ChatEvent.OPERATOR_CHANGED -> toolbarState(it.operatorName != null)
            ChatEvent.MESSAGE_REMOVE -> messageRemoved(it.message!!)
            ChatEvent.MESSAGE_CLEAR -> allMessagesRemoved()
            ChatEvent.MESSAGE_SYNCHED -> _layoutSynchState.value = true
            ChatEvent.RATE_OPERATOR -> operatorClosedChat()
            ChatEvent.CLOSE_RATE -> closeRate()
            ChatEvent.FILE_SEND_SUCCESS -> interactor.repository.releaseFile(it.fileModel!!.file!!)
            ChatEvent.FILE_SEND_FAILED -> failedSendFile(it.fileModel!!)
            ChatEvent.VISITOR_BANNED -> visitorBannedState()
            else -> {}
        }
    }

    /**
     * From API 23 the storage write permission is checked at runtime. Without it, the view is
     * asked to request the permission and this download is dropped, so it has to be triggered
     * again after granting.
     */
    private fun downloadFile(fileInfo: Message.FileInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = j3.a_2.a(app.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permission != PackageManager.PERMISSION_GRANTED) {
                _checkPermission.value = true
                return
            }
        }
        interactor.repository.downloadFile(fileInfo)
    }

    /**
     * A disabled chat channel brings up the enable switch; an enabled one posts null so that no
     * switch is shown.
     */
    private fun checkChatNotification() {
        val chatChannelKey = app.getString(R.string.chat_channel_id)
        val notificationsEnabled = notificationManager.isNotificationsEnabled(chatChannelKey)
        if (!notificationsEnabled) setEnableChatNotificationState()
        else _notificationSwitchState.value = null
    }

    /**
     * Called only after the chat channel was found disabled, and it re-reads that setting for
     * isChecked. The change handler posts a checked copy of the state. It then opens the chat
     * channel's settings on Android O and later when app notifications as a whole are on, where
     * the channel itself must be off; otherwise it opens the app's notification settings.
     */
    private fun setEnableChatNotificationState() {
        val chatChannelKey = app.getString(R.string.chat_channel_id)
        val isEnable = notificationManager.isNotificationsEnabled(chatChannelKey)
        switchItemState = SwitchItem.State(
                cellId = "enable_notifications",
                text = app.getText(ru.melvilor.dmbonus.ui.R.string.chat_enable_notifications_hint),
                isChecked = isEnable,
                topMargin = 52f.dpToPx(),
                startPadding = 16f.dpToPx(),
                textColor = ru.melvilor.dmbonus.zoo.R.color.colorBlack,
                onChange = { _, _ ->
                    switchItemState?.copy(isChecked = true)?.run { _notificationSwitchState.value = this }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && notificationManager.areAllNotificationsEnabled()) {
                        nav.openChannelSettings(chatChannelKey)
                    } else {
                        nav.openNotificationSettings()
                    }
                }
        )
        _notificationSwitchState.value = switchItemState
    }

    fun succesSnack(message: String, atTop: Boolean = true) {
        nav.showSuccess(message, atTop)
    }

    fun errorSnack(message: String, atTop: Boolean = true) {
        nav.showError(message, atTop)
    }

    /**
     * Posts true when the event stream reports a ban; nothing here resets it.
     */
    private fun visitorBannedState() {
        _chatVisitorBanned.value = true
    }
}
