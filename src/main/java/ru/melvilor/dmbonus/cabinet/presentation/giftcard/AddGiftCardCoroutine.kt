/*
 * Adds a gift card to the cart as a coroutine body and reports the outcome through the view model
 * it is given. The cart change runs inside a try that turns errors into a Result. That Result
 * carries the returned certificate type, pending activation flag and start date as
 * GiftCardAddedData, and it then drives either the error state or the success-and-back navigation.
 * The instance holds the code, PIN and refresh flag, so every launch of the same instance reuses
 * those inputs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.cart.exception.CartChangeException
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartValidityStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.utils.findCaller

class AddGiftCardCoroutine(
    private val presenter: GiftCardViewModel,
    private val cardCode: String,
    private val cardPin: String,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Any failure other than cancellation while reading args or changing the cart becomes Result.failure, so the
        // outcome handling below runs exactly once either way.
        val payment = try {
            // The checkout origin and the current quick-pay flag value are read when the coroutine
            // runs and passed on with the code and PIN.
            val isFromCheckout = presenter.args.from is AddGiftCardArgs.From.Checkout
            val editCheckoutIsOpen = presenter.preferQuickPayFlag.value
            val changeCartData = presenter.addGiftCardInteractor.changeCart(cardCode, cardPin, isFromCheckout, editCheckoutIsOpen)
            Result.success(
                GiftCardAddedData(
                    when (changeCartData?.type) {
                        CartCertificateType.GIFT_CARD -> GiftCardType.GIFT_CARD
                        CartCertificateType.RETURN_CARD -> GiftCardType.RETURN_CARD
                        CartCertificateType.CERTIFICATE -> GiftCardType.CERTIFICATE
                        else -> GiftCardType.UNKNOWN
                    },
                    changeCartData?.activationStatus == CartValidityStatus.PENDING,
                    changeCartData?.validFrom
                )
            )
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still stops, and no error is reported or
            // shown for it.
            if (t is CancellationException) throw t
            presenter.exceptionHandlerDelegate.reportError(t, findCaller(), false, true)
            Result.failure(t)
        }
        // On failure show the error state and, for cart change errors, a message; otherwise finish with the added card
        payment.exceptionOrNull()?.let { throwable ->
            presenter.showErrorState()
            if (throwable is CartChangeException) presenter.router.showMessage(presenter.giftCardItemStateFormatter.getErrorText(throwable.reason.getNameFromApi().lowercase()), false)
        } ?: presenter.showSuccessAndGoBack(payment.getOrThrow(), refresh)
    }
}
