/*
 * RxJava Consumer that casts each item to LoyaltyCard and sends its combined active and inactive
 * balance to analytics as the price.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

class BalanceAnalyticsConsumer(
    private val interactor: LoyaltyInteractor
) : Consumer<Any> {
    override fun accept(it: Any) {
        val card = it as LoyaltyCard
        val analytics = interactor.analytics
        // A null balance or null active amount counts as 0.0. The inactive amount goes through
        // BonusEnterNumbers.unboxOrZero before it is added.
        analytics.setPrice((card.balance?.active ?: 0.0) + BonusEnterNumbers.unboxOrZero(card.balance?.inactive))
    }
}
