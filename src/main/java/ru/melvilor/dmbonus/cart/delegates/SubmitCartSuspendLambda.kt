/*
 * Resolves on the IO dispatcher which checkout step follows the cart, then navigates to that step.
 * When authorization is mandatory and the user isn't signed in, it opens the social auth entry
 * instead, with a reason matching that step. Both success and failure clear presenter.isPending
 * and call parentListener.onSuccess. A failed resolution is reported to generalExceptionHandler
 * rather than rethrown.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.cart.model.CartCheckoutStep
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason.MandatoryAuthorizationReason.Key
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun submitCart(presenter: CheckoutButtonDelegate) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            presenter.fastCartNextStepInteractor.resolveDeliveryState(null)
        }
    }.onSuccess {
        presenter.isPending = false
        presenter.parentListener?.onSuccess()
        presenter.cartAnalytics.onCheckoutStarted()
        val isAuthorized = presenter.isAuthorizedUseCase.execute()
        // Example: mandatory auth is on, the user is signed out and the step is Delivery. The auth
        // entry then gets Key.SELECT_DELIVERY with that delivery mode, and the delivery screen
        // does not open.
        if (presenter.mandatoryAuthForOrder.value && !isAuthorized) {
            val reason = when (it) {
                is CartCheckoutStep.Delivery -> AuthorizationReason.MandatoryAuthorizationReason(Key.SELECT_DELIVERY, deliveryMode = it.mode)
                is CartCheckoutStep.Recipient -> AuthorizationReason.MandatoryAuthorizationReason(Key.RECIPIENT, isEdit = false)
                is CartCheckoutStep.Checkout -> AuthorizationReason.MandatoryAuthorizationReason(Key.CHECKOUT)
            }
            presenter.navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    reasonModel = reason,
                    tag = "cart_step1_main_button"
                )
            )
        } else {
            // The `when` has no else branch, so adding a new CartCheckoutStep subtype needs a
            // branch here and in the reason mapping above.
            when (it) {
                is CartCheckoutStep.Delivery -> presenter.navDelivery.onDeliveryModeSelected(it.mode)
                is CartCheckoutStep.Recipient -> presenter.navChooseRecipient.navigateToChooseRecipient(editRecipient = false)
                is CartCheckoutStep.Checkout -> presenter.navCheckout.openCheckoutScreen()
            }
        }
    }.onFailure {
        presenter.generalExceptionHandler.reportError(it, CallerFinder.findCaller(), true, true)
    }
    // Repeats the reset from onSuccess, so a failed resolution also releases the pending state and
    // notifies the parent listener.
    if (result.isFailure) {
        presenter.isPending = false
        presenter.parentListener?.onSuccess()
    }
}
