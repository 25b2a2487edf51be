/*
 * Joins the three zip results from loadCards into one Response. The children list is reduced to
 * whether it has any entry, so an empty list gives hasChild false.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.functions.Function3
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

object DeleteBonusStateCombiner: Function3<LoyaltiesResponse, LoyaltyCard, List<*>, BonusDeletePresenter.Response> {

    override fun apply(loyaltiesResponse: LoyaltiesResponse, loyaltyCard: LoyaltyCard, childrenList: List<*>) = BonusDeletePresenter.Response(loyaltiesResponse, loyaltyCard, childrenList.isNotEmpty())
}
