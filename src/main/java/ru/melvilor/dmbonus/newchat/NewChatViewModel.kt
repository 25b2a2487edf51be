/*
 * Builds the state of a chat screen. start publishes an app bar whose back icon calls the
 * navigator, creates a ChatWebClient around the navigator and queues InitialLoad on a conflated
 * event channel. It then launches a coroutine on Z.c that hands that channel's flow to event. It
 * also registers an exchanger callback under the contacts-permission key that pushes
 * PermissionGranted to effectFlow, and onCleared removes the entries under both keys.
 */
package ru.melvilor.dmbonus.newchat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Z
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.chat.ChatInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newchat.model.ChatAction
import ru.melvilor.dmbonus.newchat.model.ChatUiState
import ru.melvilor.dmbonus.newchat.webclient.ChatWebClient
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class NewChatViewModel(
    val interactor: ChatInteractor,
    val resManager: ResourceManager,
    val nav: Navigator,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val apmManager: ApmManager
) : BaseViewModel() {

    var uiState: ChatUiState? = null

    /**
     * With CONFLATED, only the latest unread action is buffered, so an action sent before the
     * collector starts is kept, but a second unread send replaces it.
     */
    private val _eventChannel = Channel<ChatAction>(Channel.CONFLATED)
    /**
     * consumeAsFlow allows a single collection; collecting this flow a second time throws
     * IllegalStateException.
     */
    private val eventChannel = _eventChannel.consumeAsFlow()

    private val _webClientState = MutableStateFlow<ChatWebClient?>(null)
    val webClient = _webClientState.asStateFlow()

    private val _appBarState = MutableStateFlow<AppBarItem.State.Icons?>(null)
    val appBar = _appBarState.asStateFlow()

    private val _effectChannel = Channel<ChatAction>(Channel.CONFLATED)
    /**
     * Same single-collector rule as the event flow. Only the latest undelivered effect is kept
     * while nobody collects.
     */
    val effectFlow = _effectChannel.consumeAsFlow()


    override fun onCleared() {
        super.onCleared()
        // This also drops the permission callback registered in start, which captures this
        // ViewModel's effect channel.
        exchanger.remove(CHOSEN_FILES_URI_KEY)
        exchanger.remove(CONTACTS_PERMISSIONS_KEY)
    }

    override fun start() {
        super.start()

        val appBarState = AppBarItem.State.Icons(
            config = AppBarItem.AppBarConfig(title = resManager.getString(R.string.chat)),
            leftIcon = AppBarItem.ButtonIconConfig(
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = { nav.navigateBack() }
            )
        )
        _appBarState.value = appBarState

        // Each start call replaces the client with a new instance.
        _webClientState.value = ChatWebClient(nav)

        // trySend on an open conflated channel does not fail, so InitialLoad waits in the buffer
        // until the coroutine below begins collecting.
        _eventChannel.trySend(ChatAction.InitialLoad)

        viewModelScope.launch(Z.c) {
            event(eventChannel)
        }

        // Each callback invocation sends PermissionGranted carrying the key it was registered
        // under.
        exchanger.register(CONTACTS_PERMISSIONS_KEY) { granted ->
            _effectChannel.trySend(ChatAction.PermissionGranted(
                requestKey = CONTACTS_PERMISSIONS_KEY
            ))
        }
    }


    companion object {
        const val CHOSEN_FILES_URI_KEY = "CHOSEN_FILES_URI_KEY"
        const val CONTACTS_PERMISSIONS_KEY = "CONTACTS_PERMISSIONS_KEY"
    }
}
