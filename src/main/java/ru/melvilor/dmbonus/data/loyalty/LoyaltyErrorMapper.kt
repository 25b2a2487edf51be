/*
 * Serves as an onErrorResumeNext fallback: the error goes to ErrorToLoyaltyStatusCallable, which
 * runs only when the returned Single is subscribed and yields a LoyaltyState.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyState

object LoyaltyErrorMapper : Function<Throwable, SingleSource<out LoyaltyState>> {
    override fun apply(t: Throwable): SingleSource<out LoyaltyState> = Single.fromCallable(ErrorToLoyaltyStatusCallable(t))
}
