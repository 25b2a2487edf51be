/*
 * Turns chat session states into the view model's request state. A destroyed session is logged and
 * shown as a general error whose reload action calls start, and an active session clears that
 * error.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.dmbonus.domain.chat.ChatRepository
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class ChatSessionStateConsumer(private val viewModel: ChatViewModel) : Consumer<ChatRepository.ChatState> {
    override fun accept(chatState: ChatRepository.ChatState) {
        viewModel.run {
            val requestStateLive = requestStateLive
            // States other than DESTROYED and ACTIVE throw NoWhenBranchMatchedException, so any
            // added ChatState value needs its own branch here.
            when (chatState) {
                ChatRepository.ChatState.DESTROYED -> {
                    logChatError("Session state destroyed", CallerExceptionFactory.create())
                    requestStateLive.setValue(
                        RequestState.Error(
                            message = resourceManager.getString(R.string.general_error),
                            image = ru.melvilor.dmbonus.ui.R.drawable.ic_path_bullet_attention,
                            reloadClicked = ::start
                        )
                    )
                }
                ChatRepository.ChatState.ACTIVE -> {
                    // Null removes any error that an earlier DESTROYED state set.
                    requestStateLive.value = null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
