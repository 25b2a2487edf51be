package ru.melvilor.dmbonus.model.chat

import java.sql.Timestamp

/**
 * usedEmail defaults to null, so a session can be created without an email.
 */
data class ChatSessionData(
    val id: String, //уникальный идентификатор сессии визита
    val expiresTs: Timestamp, //время, когда сессия истечёт
    val usedEmail: String? = null
)
