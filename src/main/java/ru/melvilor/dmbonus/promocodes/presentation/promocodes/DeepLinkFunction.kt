/*
 * Two-argument callable bound to a PromoCodesViewModel that forwards a promo code and a URL to the
 * view model's promo-codes delegate for deep-link handling.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

class DeepLinkFunction(receiver: PromoCodesViewModel) :
    Function2<String, String, Unit> {

    private val receiver: PromoCodesViewModel = receiver

    public override fun invoke(promoCode: String, url: String) {
        receiver.promoCodesDelegate.openDeepLink(promoCode, url)
    }
}
