package ru.melvilor.dmbonus.domain.chat

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.webim.android.sdk.Message

class ChatDependencies(
    val chatRepository: ChatRepository,
    val userRepository: UserSelfRepository,
) {
    /**
     * Starts as false and this class never changes it, so any true value is set from outside.
     */
    var chatEnabled = false

    /** The latest messages, once the repository has asked its session for them. */
    @Suppress("UNCHECKED_CAST")
    fun loadLastMessages(): Single<List<Message>> = Single.defer {
        chatRepository.update()
        (chatRepository.getMessagesSubject() as BehaviorSubject<List<Message>>).firstOrError()
    }

    /** The next page of older messages; an empty page ends the history. */
    fun loadMoreMessages(): Single<List<Message>> = Single.defer {
        val page = BehaviorSubject.create<List<Message>>()
        chatRepository.loadHistory(page)
        page.firstOrError()
    }
}
