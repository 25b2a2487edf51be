/*
 * Implements UserSynchronizer so that each refresh call clears the recent product ids held by the
 * injected RecentProductsStore.
 */
package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.product.RecentProductsStore

class ClearSearchHistoryOnLogout(
        private val searchHistoryRepository: RecentProductsStore
) : UserSynchronizer {

    override suspend fun refresh() {
        searchHistoryRepository.clearProductIds()
    }

}
