/*
 * Contract for opening a chat session for a user and e-mail, possibly null, and for rewriting chat
 * URIs.
 */
package ru.melvilor.dmbonus.newchat.domain

import android.net.Uri
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.newchat.data.network.model.response.ChatSessionResponse

interface ChatRepository {

    suspend fun createSession(user: UserModel, email: String): ChatSessionResponse?

    fun buildChatUri(uri: Uri): Uri
}
