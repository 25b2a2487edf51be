/*
 * Reacts to the current user. For an authorized user it authorizes the chat repository, marks the
 * chat read and reconnects. It then updates the toolbar from the stored operator and rating flags,
 * replaces any earlier chat-model subscription with a new ChatModelConsumer and loads messages
 * from 0. Any other user state pops navigation.
 */
package ru.melvilor.dmbonus.chat

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.applyIoToMain

class UserSelfConsumer<T>(val chat: ChatViewModel) : Consumer<UserSelf> {
    override fun accept(userSelf: UserSelf) {
        val preferences = chat.preferences
        when (userSelf) {
            is UserSelf.Authorized -> {
                with(chat.chatInteractor) {
                    chatRepository.authorize(userSelf)
                    chatRepository.setChatRead()
                    chatRepository.reconnect()
                }
                chat.updateToolbar(
                    preferences.sharedPreferences.getString("OPERATOR_ID", null) != null &&
                        !preferences.sharedPreferences.getBoolean("IS_RATED_OPERATOR", false)
                )
                // Disposing first stops a repeated authorized emission from leaving two
                // subscriptions feeding the same message list.
                chat.pendingDisposable?.dispose()
                chat.pendingDisposable = chat.chatInteractor.chatRepository.getChatModelSubject().applyIoToMain().subscribe(ChatModelConsumer<Any>(chat))
                chat.loadRange(0)
            }
            else -> {
                chat.navigator.pop()
            }
        }
    }
}
