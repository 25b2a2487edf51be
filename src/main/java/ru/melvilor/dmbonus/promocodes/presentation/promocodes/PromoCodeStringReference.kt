/*
 * Passes a string to the promo codes delegate's copy, as PromoCodeCopyReference also does.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

internal class PromoCodeStringReference(private val viewModel: PromoCodesViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.promoCodesDelegate.copyPromoCode(p1)
    }
}
