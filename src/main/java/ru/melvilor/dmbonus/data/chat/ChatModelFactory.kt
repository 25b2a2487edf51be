/*
 * Builds ChatModel instances for chat events, with every field optional except the event, so
 * callers pass only what that event needs.
 */
package ru.melvilor.dmbonus.data.chat

import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.model.chat.ChatModel
import ru.melvilor.dmbonus.model.chat.FileModel
import ru.webim.android.sdk.Message

internal class ChatModelFactory {
    /**
     * Parameters land on fields with other names: followingMessage goes to beforeMessage,
     * replyMessage to fromMessage, quoteMessage to toMessage and isLastMessage to
     * isMessageSynched, while messages is always empty.
     */
    fun createChatModel(
        event: ChatEvent,
        message: Message? = null,
        followingMessage: Message? = null,
        replyMessage: Message? = null,
        quoteMessage: Message? = null,
        isLastMessage: Boolean = false,
        file: FileModel? = null,
        operator: String? = null,
    ) = ChatModel(
        event = event,
        message = message,
        beforeMessage = followingMessage,
        fromMessage = replyMessage,
        toMessage = quoteMessage,
        isMessageSynched = isLastMessage,
        fileModel = file,
        messages = emptyList(),
        operatorName = operator
    )
}
