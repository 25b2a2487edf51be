/*
 * Carries one ChatEvent with nullable message references, a sync flag, an optional FileModel, the
 * message list and operator name.
 */
package ru.melvilor.dmbonus.model.chat

import ru.webim.android.sdk.Message

data class ChatModel(
    val event: ChatEvent,
    val message: Message?,
    val beforeMessage: Message?,
    val fromMessage: Message?,
    val toMessage: Message?,
    val isMessageSynched: Boolean,
    val fileModel: FileModel?,
    val messages: List<Message>,
    val operatorName: String?
)
