/*
 * When the chat operator changes, resets the operator-rated flag, stores the new operator id and
 * emits an OPERATOR_CHANGED event carrying the new operator's name.
 */
package ru.melvilor.dmbonus.data.chat

import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.Operator

internal class OperatorChangeListener(private val repository: WebimChatRepository) : MessageStream.CurrentOperatorChangeListener{
    override fun onOperatorChanged(oldOperator: Operator?, newOperator: Operator?) {
        repository.dmPreferences.run {
            putBoolean("IS_RATED_OPERATOR", false)

            (newOperator?.id).let {
                // A null operator or id becomes the text "null" here, so nothing is stored in that
                // case; the event below still fires with a null name.
                val operatorId = it.toString()
                if (operatorId != "null") {
                    preferences.edit().putString("OPERATOR_ID", operatorId).commit()
                }
            }
        }
        repository.chatEventEmitMessage(repository.chatModelMapper.createChatModel(event = ChatEvent.OPERATOR_CHANGED, operator = newOperator?.name))
    }
}
