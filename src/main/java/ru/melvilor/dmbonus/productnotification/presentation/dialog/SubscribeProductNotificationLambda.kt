/*
 * Runs the product availability subscription for a ProductNotificationViewModel as a suspend
 * lambda. It calls updateButton(true) first, sends the subscribe request on the IO dispatcher and
 * wraps the outcome in a Result. A success calls updateButton(false) and finishes with a success
 * message. A failure picks a snackbar text. When the server says the subscription already exists,
 * it refreshes the local status and the user's notifications and then closes the dialog.
 */
package ru.melvilor.dmbonus.productnotification.presentation.dialog

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class SubscribeProductNotificationLambda(private val owner: ProductNotificationViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val productId = owner.productId
        owner.updateButton(true)
        val handler = owner.handlerDelegate
        // Cancellation is rethrown so the coroutine stops normally. Any other throwable is
        // reported through the handler and turned into a failed Result, so the code below handles
        // both outcomes in one place.
        val e = try {
            val interactor = owner.setProductAvailabilityNotificationInteractor
            val email = owner.email
            // A null productId is sent as an empty string rather than aborting the request.
            val productIdOrEmpty = productId ?: ""
            Result.success(
                withContext(Dispatchers.IO) {
                    interactor.repository.subscribe(productIdOrEmpty, email)
                }
            )
        } catch (it: CancellationException) {
            throw it
        } catch (it: Throwable) {
            handler.reportError(it, CallerFinder.findCaller(), false, false)
            Result.failure(it)
        }
        e.onSuccess {
            owner.updateButton(false)
            owner.finishWithMessage(R.string.product_availability_notification_snack_success)
        }
        e.onFailure { it1 ->
            var message = R.string.error_button_text
            // The duplicate case is detected only by a substring match on the exception message. A
            // null message counts as no match and falls through to the generic error text.
            val alreadyExists = it1.message?.contains("product notification is already exists") == true
            if (alreadyExists) {
                message = R.string.product_availability_notification_product_is_notification_already
            }

            if (alreadyExists) {
                // The cached status for this product is dropped before the user's notification
                // list is reloaded, so the reload result decides what is shown.
                owner.productNotificationStatusInteractor.repository.remove(productId ?: "")

                val usersProductNotifications = owner.productNotificationDelegate.getUsersProductNotifications()
                if (usersProductNotifications.isSuccess) {
                    ProductNotificationViewModel.showIfAlreadySubscribed(
                        owner,
                        usersProductNotifications.getOrThrow()
                    )
                }

                // If the reload itself failed, the status is removed again and the "already
                // notified" text is shown with the flag set to true.
                if (usersProductNotifications.exceptionOrNull() != null) {
                    owner.productNotificationStatusInteractor.repository.remove(owner.productId ?: "")
                    owner.nav.showSnackbar(owner.resManager.getString(message), true)
                }

                owner.closeDialog()
            } else {
                // Every other error shows the generic error text with the flag set to false and
                // leaves the dialog open.
                owner.nav.showSnackbar(owner.resManager.getString(message), false)
            }
            owner.updateButton(false)
        }
    }
}
