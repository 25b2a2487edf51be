/*
 * Wraps a general ErrorReporter and adds cart navigation for two HTTP failures; the throwable is
 * always passed on afterwards, so the general handler also sees the errors that trigger
 * navigation.
 */
package ru.melvilor.dmbonus.checkout.domain

import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.utils.MethodRef

class CheckoutExceptionHandler(
    private val navCart: BasketNavigator,
    private val navCheckout: CheckoutNavigator,
    private val generalExceptionHandler: ErrorReporter
) : ErrorReporter {

    override fun reportError(
        throwable: Throwable,
        errorContext: MethodRef,
        fromUser: Boolean,
        showError: Boolean
    ) {
        (throwable as? HttpException)?.let { exception ->
            when (exception.code()) {
                // A 404 leaves the cart only when the trimmed error body contains the empty-cart
                // code from the API; a missing or unrelated body just falls through to reporting.
                404 -> {
                    exception.response()?.errorBody()?.string()?.let { errorMessage ->
                        val cleanedMessage = errorMessage.trim()
                        if (cleanedMessage.contains(CartErrorCode.EMPTY_CART.nameFromApi)) {
                            navCart.goBack()
                            navCheckout.showCartCriticalError()
                        }
                    }
                }
                // A 412 needs no body check: it always goes back from the cart and then shows the
                // critical cart error.
                412 -> {
                    navCart.goBack()
                    navCheckout.showCartCriticalError()
                }
            }
        }
        generalExceptionHandler.reportError(throwable, errorContext, fromUser, showError)
    }
}
