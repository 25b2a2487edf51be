/*
 * Starts a chat session for the view model: it runs the chat initialization use case and sends the
 * result to the view model's effects channel. On success the returned session URL goes out as a
 * success state. On failure the error is reported to the exception handler and to APM, and an
 * error state is sent whose reload action calls start again. trySend does not suspend the caller.
 */
package ru.melvilor.dmbonus.newchat.presentation

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.newchat.presentation.model.ChatState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

class ChatSessionStarter(private val viewModel: ChatViewModel) {

    /** Старт сессии (старт сессии чат)  */
    suspend fun CoroutineScope.start() {

        viewModel.run {
            val channel = _effects
            val exceptionHandler = generalExceptionHandlerDelegate

            runCatching {
                initializeChatUseCase.execute()
            }.onFailure {
                // Both onFailure blocks run on the same failure, in this order: first this report,
                // then the APM message and the error state below.
                exceptionHandler.reportError(it, CallerFinder.find(), false, true)
            }.onSuccess {
                channel.trySend(ChatState.Success(it))
            }.onFailure {
                apm.sendMessage(
                    LogMessage.ErrorMessage(
                        name = "support_chat",
                        text = "",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = it,
                    )
                )
                // The reload lambda calls viewModel.start(), which begins a new attempt, so each
                // retry goes through this same path again.
                channel.trySend(
                    ChatState.Error(
                        RequestState.Error(
                            message = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
                            image = ru.melvilor.dmbonus.ui.R.drawable.ic_path_bullet_attention,
                            reloadClicked = { viewModel.start() },
                        )
                    )
                )
            }
        }
    }
}
