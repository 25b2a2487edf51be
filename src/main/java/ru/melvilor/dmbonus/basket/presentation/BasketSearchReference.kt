/*
 * Stores every entered promo code on the delegate; if an error message was set, clears it, sets
 * isValid false and notifies the host.
 */
package ru.melvilor.dmbonus.basket.presentation

class BasketSearchReference(
    private val receiver: PromoCodesDelegate,
) : Function1<String, Unit> {
    override fun invoke(promoCode: String) {
        receiver.enteredPromoCode = promoCode
        val oldValue = receiver.errorMessage
        if (oldValue != null) {
            receiver.errorMessage = null
            receiver.isValid = false
            receiver.notifyHostChanged()
        }
    }
}
