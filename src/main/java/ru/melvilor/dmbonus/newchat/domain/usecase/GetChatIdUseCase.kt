/*
 * Produces a chat link for the signed-in user, or null if unauthorized or no session id is
 * obtained. A cached session in preferences is reused while unexpired and made for the current
 * e-mail; otherwise RefreshChatIdUseCase creates and stores one, and GetChatSessionLinkUseCase
 * builds the link.
 */
package ru.melvilor.dmbonus.newchat.domain.usecase

import java.sql.Timestamp
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatSessionData
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class GetChatIdUseCase(
    private val userRepository: UserSelfRepository,
    private val preferences: AppPreferences,
    private val getChatSessionLinkUseCase: GetChatSessionLinkUseCase,
    private val refreshChatIdUseCase: RefreshChatIdUseCase,
) {

    suspend fun execute(): String? {
        val authorized = userRepository.getUserSelfSuspend() as? UserSelf.Authorized ?: return null
        val email = authorized.user.email
        val chatData = preferences.getObject(CHAT_SESSION_KEY, ChatSessionData::class)

        val id = when {
            chatData == null -> refreshChatIdUseCase.refreshChatId(authorized)
            // A valid record with a null id still refreshes; a stale or mismatched record retries
            // the refresh once if it returns null.
            chatData.expiresTs.after(Timestamp(System.currentTimeMillis())) && email == chatData.usedEmail ->
                chatData.id ?: refreshChatIdUseCase.refreshChatId(authorized)
            else -> refreshChatIdUseCase.refreshChatId(authorized) ?: refreshChatIdUseCase.refreshChatId(authorized)
        } ?: return null

        return getChatSessionLinkUseCase.buildChatLink(id, authorized)
    }

    private companion object {
        const val CHAT_SESSION_KEY = "CHAT_SESSION_KEY"
    }
}
