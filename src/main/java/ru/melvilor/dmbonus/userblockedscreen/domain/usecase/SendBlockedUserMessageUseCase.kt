/*
 * Holds a coroutine dispatcher and the blocked-user repository, which SendBlockedUserMessageLambda
 * reaches through the repository field.
 */
package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserRepository

class SendBlockedUserMessageUseCase constructor(
    val dispatcher: CoroutineDispatcher,
    val repository: BlockedUserRepository
)
