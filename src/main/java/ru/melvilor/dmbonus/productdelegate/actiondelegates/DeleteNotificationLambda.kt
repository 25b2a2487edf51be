/*
 * Deletes a product availability notification through the delegate's interactor and reports the
 * outcome to the user with a snackbar. Any failure is first sent to the general exception handler.
 * When the error message says the resource was not found, the product's local subscription is
 * removed, the user's notifications are reloaded, and a delete-specific error text replaces the
 * generic one.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class DeleteNotificationLambda(
    private val delegate: ProductAvailabilityActionDelegate,
    private val notificationId: String,
    private val productId: String,
) {

    suspend operator fun invoke() {
        val resManager = delegate.resManager
        val nav = delegate.nav

        val result = runCatching {
            delegate.deleteUserProductNotificationInteractor(notificationId, productId)
        }
        result.onFailure {
            delegate.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, false)
        }
        if (result.isSuccess) {
            nav.showSnackbarText(text = resManager.getString(R.string.product_availability_notification_delete_success), animated = false)
        }
        result.exceptionOrNull()?.let { error ->
            val isNotFoundOnBackend = error.message?.contains("The resource was not found") == true
            val errorMsgId = if (isNotFoundOnBackend) {
                R.string.product_availability_notification_delete_error
            }
            else {
                R.string.error_button_text
            }
            // The local subscription cleanup and the reload both finish before the error snackbar
            // is shown and the error is logged.
            if (isNotFoundOnBackend) {
                delegate.getStatusProductNotificationInteractor.repository.removeSubscription(productId)
                delegate.productNotificationDelegate.getUsersProductNotifications()
            }
            nav.showSnackbarError(resManager.getString(errorMsgId), false)
            AppLogger.i(error)
        }
    }
}
