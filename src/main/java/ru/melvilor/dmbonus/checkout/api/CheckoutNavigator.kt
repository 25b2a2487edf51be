/*
 * Declares the navigation calls checkout code makes: opening checkout, payment provider screens,
 * bank selection, item details, the payment basket and results, and showing dialogs and messages.
 * Implementations supply every call except showCartCriticalError, which is built from
 * showErrorDialog.
 */
package ru.melvilor.dmbonus.checkout.api

import android.os.Parcelable
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.checkout.api.model.CartCashUnavailableArgs
import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.zoo.R

interface CheckoutNavigator {
    /**
     * Each flag defaults to false, so a bare call opens checkout with none of them set.
     */
    fun openCheckoutScreen(
        canPay: Boolean = false,
        isFirst: Boolean = false,
        isDelivery: Boolean = false
    )

    /**
     * Opens checkout with no flag set, as a bare openCheckoutScreen does; without animation the
     * screen appears with no transition.
     */
    fun openCheckoutScreenDefault(withAnimation: Boolean = true)

    /**
     * Each resource id may be null; what an absent title, message or button does is left to the
     * implementation.
     */
    fun showErrorDialog(
        @StringRes title: Int?,
        @StringRes message: Int?,
        @StringRes button: Int?
    )

    /**
     * Passes no message, so the dialog has only the cart critical error title and button.
     */
    fun showCartCriticalError() {
        showErrorDialog(
            R.string.cart_critical_error_title,
            null,
            R.string.cart_critical_error_button
        )
    }

    fun openVantaPayment(vantaPaymentInfoArgs: VantaPaymentInfoArgs)

    fun openMokkaPayment(mokkaPaymentInfoArgs: MokkaPaymentInfoArgs)

    fun openDolyamePayment(dolyamePaymentInfoArgs: DolyamePaymentInfoArgs)

    fun openBankSelection(bankSelectionPaymentArgs: BankSelectionPaymentArgs)

    fun showMessage(title: String, message: String)

    /**
     * isFromBasket tells the details screen whether it was opened from the basket.
     */
    fun openItemDetails(id: InternalId, isFromBasket: Boolean)

    fun openPaymentBasket(orderId: InternalId)

    fun openInstorePlus(arguments: InstorePlusNavigationModel)

    fun showCashUnavailable(cartCashUnavailableArgs: CartCashUnavailableArgs)

    /**
     * Takes any Parcelable, so the result type is not fixed here.
     */
    fun openResult(result: Parcelable)

    fun goBack()
}
