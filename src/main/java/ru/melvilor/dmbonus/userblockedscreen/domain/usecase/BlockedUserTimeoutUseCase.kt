package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserPreferencesStore

/**
 * Only holds the preferences store; SendUserDataLambda records each request through it.
 */
class BlockedUserTimeoutUseCase constructor(
    val checkTimeoutRepository: BlockedUserPreferencesStore
)
