/*
 * Groups a Webim Message with an integer positon and a View.
 */
package ru.melvilor.dmbonus.model.chat

import android.view.View
import ru.webim.android.sdk.Message

data class ChatEditingMessageModel(
        val message: Message,
        val positon: Int,
        val view: View
)
