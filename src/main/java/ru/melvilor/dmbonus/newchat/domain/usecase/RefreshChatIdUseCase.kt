/*
 * Requests a new chat session for an authorized user and caches it in preferences, returning the
 * new id or null. The stored record holds the id, expiry and e-mail that GetChatIdUseCase later
 * checks before reusing the session.
 */
package ru.melvilor.dmbonus.newchat.domain.usecase

import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatSessionData
import ru.melvilor.dmbonus.newchat.domain.ChatRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.withNonNull2

class RefreshChatIdUseCase(
    private val chatRepository: ChatRepository,
    private val preferences: AppPreferences
) {

    suspend fun refreshChatId(authorized: UserSelf.Authorized): String? {
        val user = authorized.user
        // Users without an e-mail get an address built from their id
        val email = user.email?.takeIf { it.isNotBlank() } ?: "${user.id}$AUTO_CHAT_HDE_DOMAIN"
        val response = chatRepository.createSession(user, email)

        // Expiry text is parsed as epoch seconds, and non-numeric text gives null here; for
        // example "1700000000" becomes 1700000000000 ms.
        withNonNull2(response?.expires?.toLongOrNull(), response?.id) { expires, id ->
            preferences.putJson(
                ChatSessionData(
                    id = id,
                    expiresTs = Timestamp(TimeUnit.SECONDS.toMillis(expires)),
                    usedEmail = email,
                ),
                CHAT_SESSION_KEY
            )
        }

        // Returns the response id whether or not the expiry parsed.
        return response?.id
    }

    private companion object {
        const val CHAT_SESSION_KEY = "CHAT_SESSION_KEY"

        // mail domain
        const val AUTO_CHAT_HDE_DOMAIN = "@hde.com"
    }
}
