/*
 * Handles fatal Webim errors by logging them and dropping the session. A banned visitor or a
 * blocked account becomes a VISITOR_BANNED chat event, and any other error marks the chat
 * DESTROYED.
 */
package ru.melvilor.dmbonus.data.chat

import ru.melvilor.dmbonus.domain.chat.ChatRepository
import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.utils.AppLogger
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.WebimError

// Обработчик фатальных ошибок Webim
internal class WebimFatalErrorHandler(private val repository: WebimChatRepository) : FatalErrorHandler {
    override fun onError(error: WebimError<*>) {
        AppLogger.log(error.errorString, AppLogger.LogLevel.VERBOSE)
        // Clearing the session lets the next SessionInitializer run build a fresh one.
        repository.session = null

        when (error.errorString) {
            VISITOR_BANNED,
            ACCOUNT_BLOCKED -> repository.chatEventEmitMessage(repository.chatModelMapper.createChatModel(event = ChatEvent.VISITOR_BANNED))
            else -> repository.statusSubject.onNext(ChatRepository.ChatState.DESTROYED)
        }
    }

    companion object {
        const val VISITOR_BANNED = "visitor_banned"
        const val ACCOUNT_BLOCKED = "account-blocked"
    }
}
