/*
 * Loads the offers list for an AllOffersDelegate by running its offers use case with the owner's
 * filter and visible count. Every emission goes to an OffersCollector bound to the same owner.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.offers.OffersListUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class OffersLoader(private val owner: AllOffersDelegate) {
    suspend fun load() {
        // createFilter() and visibleCount are read once, when the parameters are built, so later
        // changes don't alter this request.
        owner.offersInteractor
            .execute(
                OffersListUseCase.Parameters(
                    owner.createFilter(),
                    12,
                    owner.visibleCount,
                    true,
                    false
                ),
                GeneralExceptionHandlerParams.DEFAULT
            )
            .collect(OffersCollector(owner))
    }
}
