/*
 * Holds one ChatRepository instance as a public property.
 */
package ru.melvilor.dmbonus.newchat.domain.usecase

import ru.melvilor.dmbonus.newchat.domain.ChatRepository

class ChatRepositoryHolder(val chatRepository: ChatRepository)
