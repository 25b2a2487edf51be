package ru.melvilor.dmbonus.domain.chat

import ru.melvilor.dmbonus.user.api.UserSelfRepository

class ChatDependencies(
    val chatRepository: ChatRepository,
    val userRepository: UserSelfRepository,
) {
    /**
     * Starts as false and this class never changes it, so any true value is set from outside.
     */
    var chatEnabled = false
}
