/*
 * Fetches a card's QR code as an RxJava flatMap step, passing the token given to apply and the
 * stored cftId to getLoyaltyQR.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

internal class LoyaltyQrFunction(
    private val repository: LoyaltyRepositoryImpl,
    private val cftId: String
) : Function<String, SingleSource<LoyaltyQR>> {
    override fun apply(t: String): SingleSource<LoyaltyQR> = repository.usersLoyaltiesApi.getLoyaltyQR(t, cftId)
}
