/*
 * Branch 0 receives a Price and passes it, together with the order transport, to the Google Pay
 * delegate. It does this only when paymentProvider equals "google", and does nothing for any other
 * provider. Any other branch receives the Boolean from the text-buttons switch and replaces
 * delegate.type with a copy carrying that value.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.uidemo.delegate.AppbarModalDelegate
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class OrderPayPriceLambda(
    private val capturedReceiver: Any,
    private val branch: Int
) : Function1<Any?, Unit>
{
    override operator fun invoke(param1: Any?)
    {
        when (branch)
        {
            0 ->
            {
                val viewModel = capturedReceiver as OrderPayViewModel
                val totalPrice = param1 as Price
                if (viewModel.paymentProvider == "google") {
                    viewModel.googlePayDelegate.updateTotalPrice(viewModel.orderTransport, totalPrice)
                }
            }
            else ->
            {
                val delegate = capturedReceiver as AppbarModalDelegate
                val isEnabled = param1 as Boolean
                val currentType = delegate.type
                if (currentType is AppbarV2Item.Type.TextButton) {
                    delegate.type = currentType.copy(disabled = isEnabled)
                }
                // The type is read again after the TextButton step, so the TwoButtons check sees
                // whatever the first step wrote.
                val twoButtonsType = delegate.type
                if (twoButtonsType is AppbarV2Item.Type.TwoButtons) {
                    delegate.type = twoButtonsType.copy(
                        disabled = isEnabled,
                        enabled = isEnabled
                    )
                }
            }
        }
    }
}
