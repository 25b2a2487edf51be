package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.utils.domain.Result
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class LoyaltyCardNonNullCollector(
    private val collector: FlowCollector<LoyaltyCardInfoModel>
) : FlowCollector<Result<LoyaltyCardInfoModel>> {
    /**
     * A result with null data emits nothing and does not end collection, so later results are
     * still forwarded.
     */
    override suspend fun emit(value: Result<LoyaltyCardInfoModel>) {
        // Results without data are skipped
        value.getDataOrNull()?.let {
            collector.emit(it)
        }
    }
}
