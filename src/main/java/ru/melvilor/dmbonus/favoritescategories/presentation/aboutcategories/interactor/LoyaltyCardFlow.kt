/*
 * Unwraps a flow of Result2 loyalty card values into a flow of the card info itself, delegating
 * the filtering to LoyaltyCardNonNullCollector.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.utils.domain.Result2

class LoyaltyCardFlow(
    private val flow: Flow<Result2<LoyaltyCardInfoModel>>
) : Flow<LoyaltyCardInfoModel> {
    override suspend fun collect(collector: FlowCollector<LoyaltyCardInfoModel>) {
        // A new unwrapping collector is created for each collect call, so no state is shared
        // between collectors.
        flow.collect(LoyaltyCardNonNullCollector(collector))
    }
}
