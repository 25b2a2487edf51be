package ru.melvilor.dmbonus.newchat.presentation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newchat.domain.usecase.ChatRepositoryHolder
import ru.melvilor.dmbonus.newchat.domain.usecase.GetChatIdUseCase
import ru.melvilor.dmbonus.newchat.presentation.model.ChatState
import ru.melvilor.dmbonus.newchat.presentation.model.DownloadFile
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * What ChatViewModel.start launches: the chat session started through [ChatSessionStarter], which
 * reads the same parts from the view model (the link shown, or the error reported and shown with a retry); a
 * download that still waits for the storage permission asks for it again.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun ChatViewModel.fetchSuccess(
    resManager: ResourceProvider,
    navigator: Navigator,
    cacheFileUseCase: ChatRepositoryHolder,
    exceptionHandler: ErrorReporter,
    monitoring: MonitoringApi,
    pendingRoute: DownloadFile?,
    _effects: Channel<ChatState>,
    routes: Channel<Boolean>,
    initializeChatUseCase: GetChatIdUseCase,
) {
    coroutineScope { with(ChatSessionStarter(this@fetchSuccess)) { start() } }
    if (pendingRoute != null) routes.trySend(true)
}
