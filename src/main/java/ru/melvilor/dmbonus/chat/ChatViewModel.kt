/*
 * Drives a support chat screen: it holds the loaded chat messages in `messages`, maps them to
 * recycler item states and publishes screen state through LiveData fields. The recycler adapter
 * pages through `loadRange`. Range 0 fetches the latest messages, and any other range fetches
 * older ones. Both kinds of load insert their results at the front of the list and rebuild the
 * items. `rebuildMessageItems` decides what to publish from `requestState`, so each load sets that
 * state before calling it. Item click callbacks lead to the image gallery, a file download, a
 * storage-permission dialog or the message-editing overlay.
 */
package ru.melvilor.dmbonus.chat

import android.Manifest
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.chat.ChatDependencies
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.gallerypage.api.GalleryPageRouter
import ru.melvilor.dmbonus.model.chat.ChatEditingMessageModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalAppNavigator
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.chat.ChatMessageInfoItem
import ru.melvilor.dmbonus.ui.chat.ChatMessageReceivedItem
import ru.melvilor.dmbonus.ui.chat.ChatMessageSentItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Message

@Suppress("MaxLineLength", "PropertyName")
class ChatViewModel(
    @JvmField val navigator: AppNavigator,
    @JvmField val externalNavigator: ExternalAppNavigator,
    private val navGalleryPage: GalleryPageRouter,
    val chatInteractor: ChatDependencies,
    @JvmField val dataExchanger: DataMediator,
    private val mapper: ChatConstants,
    val preferences: AppPreferences,
    private val notificationManager: PushNotificationBuilder,
    private val deepLink: GoodsDeeplinks,
    @JvmField val resourceManager: ResourceProvider,
    private val permissionsManager: PermissionChecker,
    private val apm: MonitoringApi,

    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Set to true once a latest-messages load ends, whether it succeeds or fails; loads of older
     * pages never set it.
     */
    val loadingFinished = MutableLiveData<Boolean>()
    val showStoragePermissionDialog = MutableLiveData<Boolean>()
    /**
     * Holds null when the chat notification channel is enabled, which leaves no switch to show.
     */
    val notificationSwitch = MutableLiveData<SwitchItem.State>()

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    fun getToolbarState(): LiveData<DmToolbar.ToolbarState> = toolbarState

    private var notificationSwitchState: SwitchItem.State? = null
    val messagesState = RecyclerInfinityLiveData(InfinityState())

    @JvmField val progressVisible = MutableLiveData<Boolean>()
    fun getProgressVisible(): LiveData<Boolean> = progressVisible
    val requestStateLive = MutableLiveData<RequestState>()
    fun getRequestState(): LiveData<RequestState> = requestStateLive

    @JvmField var selectedIndex: Int = DEFAULT_INDEX
    val typingVisible = MutableLiveData<Boolean>()
    fun getTypingVisible(): LiveData<Boolean> = typingVisible
    val emptyVisible = MutableLiveData<Boolean>()
    fun getEmptyVisible(): LiveData<Boolean> = emptyVisible
    val lastIndexLive = MutableLiveData<Int>()
    fun getLastIndexLive(): LiveData<Int> = lastIndexLive
    val editingMessageLive = MutableLiveData<ChatEditingMessageModel>()
    fun getEditingMessageLive(): LiveData<ChatEditingMessageModel> = editingMessageLive
    var lastMessagesDisposable: Disposable? = null
    var pendingMessage: Message? = null
    @JvmField var pendingIndex: Int = DEFAULT_INDEX
    var pendingDisposable: Disposable? = null
    private var moreMessagesDisposable: Disposable? = null

    /**
     * The range of the last load that finished, passed to `messagesState` so the adapter can match
     * page-loading and idle updates to a page.
     */
    private var loadedRange: Int = 0
    /**
     * Becomes true the first time any load returns an empty list, and nothing in this class sets
     * it back to false.
     */
    private var endReached: Boolean = false

    /**
     * Loaded pages are inserted at index 0, so earlier history sits before what is already in the
     * list, and the last index is the newest message.
     */
    @JvmField val messages = arrayListOf<Message>()
    var latestMessage: Message? = null


    init {
        // Registered at construction, so it is in place before `start` runs.
        safeSubscribe(null, ChatSessionSubscriber(this))
    }

    var requestState: RequestState = RequestState.Idle

    override fun start() {
        super.start()
        chatInteractor.chatEnabled = true

        val channelId = resourceManager.getString(R.string.chat_channel_id)
        val channelEnabled = notificationManager.isChannelEnabled(channelId)
        // The switch appears only while the channel is disabled, and its click opens the system
        // settings for that channel.
        if (channelEnabled) {
            notificationSwitch.value = null
        } else {
            val channelId = resourceManager.getString(R.string.chat_channel_id)
            val channelEnabled = notificationManager.isChannelEnabled(channelId)
            notificationSwitchState = SwitchItem.State(
                id = "enable_notifications",
                value = TextValueState(resourceManager.getCharSequence(R.string.chat_enable_notifications_hint)),
                isSelected = channelEnabled,
                paddings = DpRectPresets.presetRect046,
                onClick = { externalNavigator.openChannelNotificationSettings(channelId) }
            )
            notificationSwitch.value = notificationSwitchState
        }

        // Subscribes only after `chatEnabled` is set and the notification switch is published.
        safeSubscribe(null, ChatSubscriptionStarter(this))
    }

    fun logChatError(text: String, throwable: Throwable?) {
        // A throwable turns the entry into an error message. Otherwise a plain message is sent.
        // Both kinds are tagged "support_chat" and marked critical.
        val message = if (throwable != null) {
            LogMessage.ErrorMessage(
                name = "support_chat",
                text = text,
                importance = LogMessage.MessageImportance.CRITICAL,
                error = throwable
            )
        } else {
            LogMessage.NormalMessage(
                name = "support_chat",
                text = text,
                importance = LogMessage.MessageImportance.CRITICAL
            )
        }
        apm.sendMessage(message)
    }

    fun showMessage(message: String) {
        navigator.showSnackbarText(message, true)
    }

    /**
     * `showRight` controls the right-hand toolbar action that opens the operator rating;
     * `RatingSubmitAction` passes false after a rating is sent.
     */
    fun updateToolbar(showRight: Boolean) {
        val sub = resourceManager.getString(R.string.rate_operator_title)
        val title = resourceManager.getString(R.string.chat)
        val type = DmToolbar.Type.ONE_LINE_CENTER
        val tb = DmToolbar.asBackAndTitleAndRight(
            ::onBack, title, sub, ::onCall, showRight, type
        )
        toolbarState.value = tb
    }

    private fun onBack() {
        navigator.pop()
    }

    private fun onCall() {
        // Opens the fixed `PHONE` number through a tel: URI, which hands it to whatever app
        // handles dialing.
        externalNavigator.openUri(Uri.parse("tel:$PHONE"))
    }

    companion object {
        private const val PHONE = "80000000000"

        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Rebuilds the state of every item from the whole `messages` list on each call. It publishes
     * the items only while `requestState` is Idle. While Progress, it shows only the page-loading
     * indicator for `loadedRange`, and any other state publishes nothing.
     */
    fun rebuildMessageItems() {
        val newItems = messages.mapIndexed { index, message ->
            val sameAuthor: Boolean
            val needDateSeparator: Boolean
            val firstMessage: Boolean
            // The first item never gets a date separator or a grouped sender, and for visitor
            // messages it also forces the loading indicator off.
            if (index == 0) {
                firstMessage = true
                needDateSeparator = false
                sameAuthor = false
            } else {
                // consecutive messages from the same operator
                sameAuthor = (message.type == Message.Type.OPERATOR || message.type == Message.Type.FILE_FROM_OPERATOR)
                        && messages[index - 1].let {
                    (it.type == Message.Type.OPERATOR || it.type == Message.Type.FILE_FROM_OPERATOR) && it.operatorId == message.operatorId
                }
                // This is 86,400,000 ms, which fits in Int.
                val oneDayInMillis = 24 * 60 * 60 * 1000
                // Dividing epoch millis gives whole days counted on UTC, not local time. Example:
                // 86,399,999 falls in day 0 and 86,400,000 in day 1, so a separator is shown
                // between them even one millisecond apart.
                needDateSeparator = ((message.time / oneDayInMillis) != (messages[index - 1].time / oneDayInMillis))
                firstMessage = false
            }

            val selectFile: (Message?, View?, Uri?, Message.FileInfo?) -> Unit = ::editingMessage
            val onLinkClick: (String) -> Unit = ::urlClick

            // Operator text and files become received items, and sender info is hidden when the
            // previous message came from the same operator. Visitor text and files become sent
            // items, and every other type becomes an info item keyed by its server-side id.
            when (message.type) {
                Message.Type.OPERATOR,
                Message.Type.FILE_FROM_OPERATOR -> ChatMessageReceivedItem.State(
                    id = message.clientSideId.toString(),
                    message = message,
                    showSenderInfo = !sameAuthor,
                    showDate = needDateSeparator,
                    fileIsImage = message.attachment != null && message.attachment?.fileInfo?.imageInfo != null,
                    actionClick = selectFile,
                    urlClick = onLinkClick,
                    text = message.text,
                    attachment = message.attachment?.state,
                    isEdited = message.isEdited,
                )
                Message.Type.VISITOR,
                Message.Type.FILE_FROM_VISITOR -> ChatMessageSentItem.State(
                    id = message.clientSideId.toString(),
                    message = message,
                    showDate = needDateSeparator,
                    actionClick = selectFile,
                    urlClick = onLinkClick,
                    sendStatus = message.sendStatus,
                    isReadByOperator = message.isReadByOperator,
                    attachment = message.attachment?.state,
                    isEdited = message.isEdited,
                    forceDisableLoading = firstMessage
                )
                else -> ChatMessageInfoItem.State(message.serverSideId, message)
            }
        }

        when (requestState) {
            is RequestState.Progress -> {
                messagesState.toPageLoading(loadedRange)
            }

            is RequestState.Idle -> {
                messagesState.toIdle(newItems, endReached, loadedRange)
            }

            else -> Unit
        }
    }

    /**
     * Acts on the first non-null argument in this order: a uri opens the image gallery, then
     * fileInfo starts a download, then a message together with a view opens the editing overlay.
     * On Android 10 (Q) and below, a download first needs WRITE_EXTERNAL_STORAGE; without it only
     * the permission dialog flag is raised.
     */
    private fun editingMessage(message: Message?, view: View?, uri: Uri?, fileInfo: Message.FileInfo?) {
        if (uri != null) {
            navGalleryPage.openImage(uri)
        } else if (fileInfo != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !permissionsManager.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showStoragePermissionDialog.value = true
            } else {
                chatInteractor.chatRepository.downloadFile(fileInfo)
            }
        } else if (message != null) {
            // The overlay receives the message's position in the list, which is -1 if `indexOf`
            // does not find it.
            val index = messages.indexOf(message)
            if (view != null) {
                editingMessageLive.value = ChatEditingMessageModel(message, index, view)
            }
        }
    }

    private fun urlClick(url: String) {
        // Links from chat messages go through the deeplink handler with the CHAT source set to 0.
        deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.CHAT(0))
    }

    override fun loadRange(range: Int) {
        // Only the latest-messages request is disposed here, so an older-page request already
        // running keeps going.
        lastMessagesDisposable?.dispose()
        try {
            if (range != 0) {
                // Progress is set before the rebuild, so the loader shows against the previous
                // `loadedRange` until the result arrives.
                requestState = RequestState.Progress()
                rebuildMessageItems()
                moreMessagesDisposable = chatInteractor.loadMoreMessages()
                    .applyIoToMainSingle()
                    .subscribe({result->
                        val hasNewData = result.isNotEmpty()
                        if (hasNewData) {
                            messages.addAll(DEFAULT_INDEX, result)
                        } else {
                            // An empty page marks the end of history, and the adapter receives
                            // that with the next Idle update.
                            endReached = true
                        }
                        loadedRange = range
                        requestState = RequestState.Idle
                        rebuildMessageItems()
                    }) {
                        logChatError("Load next messages", it)
                        // On failure, `loadedRange` and `endReached` stay unchanged, and going
                        // back to Idle republishes the current items.
                        requestState = RequestState.Idle
                        rebuildMessageItems()
                    }
            } else {
                requestState = RequestState.Progress()
                rebuildMessageItems()
                lastMessagesDisposable = chatInteractor.loadLastMessages()
                    .applyIoToMainSingle()
                    .subscribe({ response ->
                        val hasNewData = response.isNotEmpty()

                        val list = messages
                        if (hasNewData) {
                            list.addAll(DEFAULT_INDEX, response)
                        } else {
                            endReached = true
                        }
                        loadedRange = range
                        requestState = RequestState.Idle
                        rebuildMessageItems()

                        // These are sent after the Idle rebuild, so the view can scroll to the
                        // newest message once the items are in place. A failed load reports that
                        // it finished but sends no index.
                        loadingFinished.value = true
                        lastIndexLive.value = list.lastIndex
                    }) {
                        logChatError("Load last messages", it)
                        requestState = RequestState.Idle
                        rebuildMessageItems()
                        loadingFinished.value = true
                    }
            }
        } catch (exc: IllegalStateException) {
            // Catches an IllegalStateException thrown while the request is set up, before the
            // subscription, and logs it with an empty text.
            logChatError("", exc)
        }
    }

    override fun onCleared() {
        // Both load requests are disposed, and then the chosen-files entry is removed from the
        // shared data mediator.
        lastMessagesDisposable?.dispose()
        moreMessagesDisposable?.dispose()
        super.onCleared()
        dataExchanger.removeKey("CHOSEN_FILES_URI_KEY")
    }

}
