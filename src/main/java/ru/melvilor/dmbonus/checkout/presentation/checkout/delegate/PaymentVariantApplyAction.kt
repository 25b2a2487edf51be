package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

internal class PaymentVariantApplyAction(
    private val priority: Int?,
    private val items: List<RecyclerItem>,
    private val presenter: CheckoutChoosePaymentPresenter,
    private val selectedVariant: PaymentVariant
) : () -> Unit {

    override fun invoke() {
        // The offline branch leaves the answers map untouched; only online variants are written
        // into it.
        if (selectedVariant is PaymentVariant.Offline) {
            presenter.checkoutPresenter?.clickGuard?.runIfAllowed(OfflinePaymentClickAction(0, presenter, items))
            presenter.checkoutPresenter?.analyticsDelegate?.trackPaymentPriority(priority, false)
        } else {
            val paymentVariantData = presenter.paymentDataInteractor.paymentVariantData
            paymentVariantData.selectedVariant = selectedVariant
            // Every answer except undefined and bonus ones gets the selected variant
            val answersToUpdate = paymentVariantData.paymentAnswersMap.filter { entry ->
                entry.value !in listOf(PaymentVariant.Online.Undefined, PaymentVariant.Online.Bonus)
            }
            // Iterates the filtered copy, so writing to the map is safe. Undefined and Bonus
            // answers keep their value; for example, {a: Undefined, b: other} becomes {a:
            // Undefined, b: selected}.
            for (internalId in answersToUpdate.keys) {
                paymentVariantData.paymentAnswersMap[internalId] = paymentVariantData.selectedVariant
            }
            presenter.checkoutPresenter?.clickGuard?.runIfAllowed(OnlinePaymentClickAction(0, presenter, items))
            // The flag passed to analytics records whether the applied variant was online.
            presenter.checkoutPresenter?.analyticsDelegate?.trackPaymentPriority(priority, true)
        }
    }

}
