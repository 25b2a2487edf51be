/*
 * Reacts to chat state changes from the Webim message stream. On queue or chatting it clears the
 * operator-rated flag and stores the current operator id. When either side closes the chat it asks
 * for an operator rating, and on NONE it emits an event that closes the rating.
 */
package ru.melvilor.dmbonus.data.chat

import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.webim.android.sdk.MessageStream

internal class ChatStateHandler(private val repository: WebimChatRepository) : MessageStream.ChatStateListener {
    override fun onStateChange(oldState: MessageStream.ChatState, newState: MessageStream.ChatState) {
        repository.dmPreferences.run {
            when (newState) {
                MessageStream.ChatState.QUEUE,
                MessageStream.ChatState.CHATTING -> {
                    putBoolean("IS_RATED_OPERATOR", false)
                    (repository.session?.stream?.currentOperator?.id).let {
                        // For a missing operator or id, toString yields the text "null", so the
                        // check below skips storing it; commit writes synchronously.
                        val operatorId = it.toString()
                        if (operatorId != "null") {
                            preferences.edit().putString("OPERATOR_ID", operatorId).commit()
                        }
                    }
                }
                MessageStream.ChatState.CLOSED_BY_OPERATOR,
                MessageStream.ChatState.CLOSED_BY_VISITOR -> {
                    repository.chatEventEmitMessage(repository.chatModelMapper.createChatModel(event = ChatEvent.RATE_OPERATOR))
                }
                MessageStream.ChatState.NONE -> {
                    repository.chatEventEmitMessage(repository.chatModelMapper.createChatModel(event = ChatEvent.CLOSE_RATE))
                }
                else ->
                    Unit
            }
        }
    }
}
