/*
 * Clears the cached cards whenever refresh is called through UserRefresher or UserSynchronizer.
 * runCatching catches anything clearCache throws and its result is dropped, so refresh always
 * returns normally.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.bonus.data.LoyaltyCardRepository

/**
 * Clears the cached loyalty cards; failures are ignored.
 */
class RefreshLoyaltyCardsUseCase(
    private val repository: LoyaltyCardRepository
) : UserRefresher, UserSynchronizer {

    override suspend fun refresh() {
        kotlin
            .runCatching {
                repository.clearCache()
            }
    }
}
