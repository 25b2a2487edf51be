/*
 * Forwards to the wrapped collector only those Result2 values that carry a loyalty card info, and
 * drops all the others.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class LoyaltyCardNonNullCollector(
    private val collector: FlowCollector<LoyaltyCardInfoModel>
) : FlowCollector<Result2<LoyaltyCardInfoModel>> {
    override suspend fun emit(value: Result2<LoyaltyCardInfoModel>) {
        // Results without data are skipped
        value.getDataOrNull()?.let {
            // A result without data emits nothing and throws nothing, so downstream never receives
            // a null or a failure from this step.
            collector.emit(it)
        }
    }
}
