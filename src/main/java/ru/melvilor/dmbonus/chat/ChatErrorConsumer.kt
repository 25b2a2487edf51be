/*
 * Sends every Rx error to the chat view model's error logging with an empty message.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.functions.Consumer

class ChatErrorConsumer(val chat: ChatViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        chat.logChatError("", t)
    }
}
