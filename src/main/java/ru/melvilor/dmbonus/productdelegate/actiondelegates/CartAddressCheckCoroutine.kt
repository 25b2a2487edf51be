/*
 * Runs the buy-now address save for one product off the main thread and routes the outcome. A
 * Boolean result goes to the action delegate's handleSuccess along with the caller's onResult. Any
 * failure is reported, answered with onResult(false, false), shown as an error toast and logged as
 * a BuyNow cart action error.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.utils.findCaller

class CartAddressCheckCoroutine(
    private val actionDelegate: ProductActionDelegate,
    private val userAddress: UserAddressModel,
    private val productDelegateModel: ProductDelegateModel,
    private val onResult: (success: Boolean, available: Boolean) -> Unit
) {

    suspend fun run() {
        // runCatching catches every Throwable; cancellation is rethrown. Otherwise the success value
        // is a non-null Boolean, so exactly one of the two branches below runs.
        val result = runCatching {
            // Dispatchers.Default moves the save off the caller's dispatcher, and the result comes
            // back to the caller's context before either handler runs.
            withContext(Dispatchers.Default) {
                AddProductToCartCoroutine(
                    actionDelegate,
                    userAddress,
                    productDelegateModel
                ).run()
            }
        }.onFailure { if (it is CancellationException) throw it }

        result.getOrNull()?.also { resultValue ->
            actionDelegate.handleSuccess(resultValue, productDelegateModel, onResult)
        }

        result.exceptionOrNull()?.also { throwable ->
            actionDelegate.generalExceptionHandlerDelegate.reportError(throwable, findCaller(), true, true)
            // Both flags are false on failure, so the caller sees neither success nor
            // availability.
            onResult(false, false)
            actionDelegate.showErrorToast(throwable)
            actionDelegate.cartActionEventReporter.reportCartActionError(
                CartAction.BuyNow,
                productDelegateModel.productId,
                throwable
            )
        }

    }

}
