/*
 * Invoking with a PageRequest returns the repository's history for that alias, ten entries per
 * page, via loadPageCoroutine.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class LoadPageUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    /**
     * page counts from zero: page 0 maps to offset 0, page 1 to offset 10.
     */
    class PageRequest(val alias: String, val page: Int)

    suspend operator fun invoke(request: PageRequest) = loadPageCoroutine(request)
}
