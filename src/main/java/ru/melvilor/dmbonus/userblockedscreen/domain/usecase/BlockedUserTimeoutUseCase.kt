package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

import ru.melvilor.dmbonus.userblockedscreen.data.BlockedUserPreferencesStore

/**
 * Only holds the preferences store and defines no members.
 */
class BlockedUserTimeoutUseCase constructor(
    private val checkTimeoutRepository: BlockedUserPreferencesStore
)
