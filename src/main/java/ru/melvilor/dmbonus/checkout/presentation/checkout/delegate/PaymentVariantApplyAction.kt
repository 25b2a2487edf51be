/*
 * Applies the payment variant picked at checkout. An offline variant runs the store info binder
 * action. Any other variant is stored as selected and copied onto item answers before the store
 * info mapper action runs. Each path goes through the safe-click delegate and tracks priority:
 * false for offline, true otherwise.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

internal class PaymentVariantApplyAction(
    private val priority: Int?,
    private val items: List<InternalId>,
    private val presenter: CheckoutChoosePaymentPresenter,
    private val selectedVariant: PaymentVariant
) : () -> Unit {

    override fun invoke() {
        if (selectedVariant is PaymentVariant.Offline) {
            presenter.checkoutPresenter?.safeClickDelegate?.runIfAllowed(StoreInfoBinderAction(0, presenter, items))
            presenter.checkoutPresenter?.analyticsDelegate?.trackPaymentPriority(priority, false)
        } else {
            val paymentVariantData = presenter.paymentVariantData
            paymentVariantData.selectedVariant = selectedVariant
            // Every answer except undefined and bonus ones gets the selected variant
            val answersToUpdate = paymentVariantData.variantsByKey.filter { entry ->
                entry.value !in listOf(PaymentVariant.Online.Undefined, PaymentVariant.Online.Bonus)
            }
            // filter returned a new map, so these writes into variantsByKey never touch the map
            // being iterated; for example, {A: X, B: Bonus} with Y selected becomes {A: Y, B:
            // Bonus}.
            for (internalId in answersToUpdate.keys) {
                paymentVariantData.variantsByKey[internalId] = paymentVariantData.selectedVariant
            }
            presenter.checkoutPresenter?.safeClickDelegate?.runIfAllowed(StoreInfoMapperAction(0, presenter, items))
            presenter.checkoutPresenter?.analyticsDelegate?.trackPaymentPriority(priority, true)
        }
    }

}
