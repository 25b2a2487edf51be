/*
 * Holds the chat screen's state: an app bar config, the WebView file chooser client, a one-shot
 * effect stream and a permission-route stream. start publishes the first two through state flows
 * and sends Idle as the first effect. It then launches the chat loading on the IO dispatcher and
 * subscribes PermissionsStatusObserver to the permission status key. onCleared removes both
 * mediator keys. pendingRoute is the download waiting for a permission answer, read and cleared by
 * the observer.
 */
package ru.melvilor.dmbonus.newchat.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.newchat.domain.usecase.ChatRepositoryHolder
import ru.melvilor.dmbonus.newchat.domain.usecase.DownloadFileFromWebViewUseCase
import ru.melvilor.dmbonus.newchat.domain.usecase.GetChatIdUseCase
import ru.melvilor.dmbonus.newchat.presentation.clients.FileChooserClient
import ru.melvilor.dmbonus.newchat.presentation.model.ChatState
import ru.melvilor.dmbonus.newchat.presentation.model.DownloadFile
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

@HiltViewModel
class ChatViewModel @Inject constructor(
    internal val resManager: ResourceProvider,
    private val nav: Navigator,
    internal val navExternal: AppNavigator,
    private val exchanger: DataMediator,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    internal val apm: MonitoringApi,
    internal val downloadFileFromWebViewUseCase: DownloadFileFromWebViewUseCase,
    internal val initializeChatUseCase: GetChatIdUseCase,
    internal val cacheFileFromUriUseCase: ChatRepositoryHolder,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Download waiting on a storage permission answer; PermissionsStatusObserver starts it on
     * GRANTED and sets this back to null after any status.
     */
    var pendingRoute: DownloadFile? = null

    /**
     * Both state flows start at null, so the fragment's filterNotNull collectors wait until start
     * publishes real values.
     */
    private val _appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState = _appBarState.asStateFlow()

    private val _chatState = MutableStateFlow<FileChooserClient?>(null)
    val chatState = _chatState.asStateFlow()

    /**
     * Conflated: trySend never fails for lack of space, and an unread value is replaced by the
     * newer one, so a late collector gets only the latest.
     */
    internal val _effects = Channel<ChatState>(Channel.CONFLATED)

    internal val _routes = Channel<Boolean>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each value to one collector only, and a value already received is not
     * replayed to later collectors.
     */
    val effects = _effects.receiveAsFlow()
    val routes = _routes.receiveAsFlow()


    override fun onCleared() {
        super.onCleared()

        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
        exchanger.removeKey("CONTACTS_PERMISSIONS_KEY")
    }

    override fun start() {
        super.start()

        val appBarState = AppBarItem.State.Icons(
            config = AppBarItem.AppBarConfig(
                title = resManager.getString(R.string.chat)
            ),
            leftButton = AppBarItem.ButtonIconConfig(
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = { nav.pop() }
            )
        )

        // Built with the external navigator; the fragment receives this client through chatState.
        val clientsItem = FileChooserClient(navExternal)

        _appBarState.update {
            appBarState
        }

        _chatState.update {
            clientsItem
        }

        _effects.trySend(ChatState.Idle)

        viewModelScope.launch(Dispatchers.IO) {
            // pendingRoute is passed as its value at this moment, so assignments made after start
            // are not seen through this argument. Results and permission requests go out on the
            // same channels the fragment collects.
            fetchSuccess(
                resManager = resManager,
                navigator = nav,
                cacheFileUseCase = cacheFileFromUriUseCase,
                exceptionHandler = generalExceptionHandlerDelegate,
                monitoring = apm,
                pendingRoute = pendingRoute,
                _effects = _effects,
                routes = _routes,
                initializeChatUseCase = initializeChatUseCase
            )
        }
        // Subscribed after the IO work is launched, and removed again in onCleared.
        exchanger.observeKey("CONTACTS_PERMISSIONS_KEY", PermissionsStatusObserver(this))
    }
}
