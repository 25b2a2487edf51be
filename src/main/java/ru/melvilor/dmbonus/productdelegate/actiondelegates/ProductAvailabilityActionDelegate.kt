/*
 * Drives product back-in-stock notifications for a product card. onNotifyClick chooses what to do
 * from the current subscription state. With no subscription it opens the notification screen for
 * authorized users or the social sign-in entry for others; with a subscription it deletes it in
 * the delegate scope. onUuidResult starts collecting the subscriptions flow, each emission
 * launches the result callback as statusJob, and onUuidCancel stops both jobs.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.model.ProductSubscriptionState
import ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider
import ru.melvilor.dmbonus.domain.productnotification.RefreshProductNotifications as RefreshDependencies
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productnotification.api.ProductNotificationNavigator
import ru.melvilor.dmbonus.productnotification.delegate.ProductNotificationDelegate
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ProductAvailabilityActionDelegate(
    val resManager: ResourceProvider,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val nav: AppNavigator,
    private val navProductNotification: ProductNotificationNavigator,
    private val navAuthorization: AuthNavigator,
    val deleteUserProductNotificationInteractor: RefreshDependencies,
    val generalExceptionHandlerDelegate: ErrorReporter,
    internal val getStatusProductNotificationInteractor: ProductNotificationStateProvider,
    val productNotificationDelegate: ProductNotificationDelegate
) : ActionDelegate() {

    override fun onUuidResult(uuid: String, resultCallback: (() -> Unit)?) {
        onUuidStart(uuid)
        // Cancelling the previous job first keeps at most one collector running. The collector
        // gets this launch's scope, so each statusJob it starts is a child of subscriptionJob and
        // is cancelled along with it.
        subscriptionJob?.cancel()
        subscriptionJob = delegateScope.launch {
            getStatusProductNotificationInteractor.repository.observeSubscriptions().collect(
                ProductNotificationStatusCollector(this@ProductAvailabilityActionDelegate, this, resultCallback)
            )
        }
    }

    /**
     * Holds the coroutine that collects subscription updates; it is replaced on every
     * onUuidResult.
     */
    var subscriptionJob: Job? = null

    /**
     * Holds the latest callback job launched by the collector; each emission cancels and replaces
     * it.
     */
    var statusJob: Job? = null

    override fun onUuidCancel(uuid: String) {
        subscriptionJob?.cancel()
        statusJob?.cancel()
    }

    fun onNotifyClick(productId: String, productTitle: String, notify: Boolean) {
        // Authorization is read before the state lookup but only matters in the NoSubscription
        // branch.
        val isAuth = isAuthorizedUseCase.execute()
        when (val status = getStatusProductNotificationInteractor.getProductNotificationState(productId, productTitle)) {
            is ProductSubscriptionState.NoSubscription -> {
                if (isAuth) {
                    navProductNotification.openProductNotification(
                        false,
                        productTitle = productTitle,
                        productId = productId,
                        notify,
                    )
                } else {
                    // The authorization reason carries the product title and id, and the prompt
                    // text comes from string resources.
                    navAuthorization.openSocialEntry(AuthSocialEntryPointArgument(resManager.getString(R.string.product_availability_notification_auth), AuthorizationReason.ProductAvailabilityNotification(productTitle, productId)))
                }
            }
            is ProductSubscriptionState.Subscription -> delegateScope.launch {
                // A failed unsubscribe is reported and swallowed.
                try {
                    deleteUserProductNotificationInteractor(status.notificationId, status.productId)
                } catch (e: Throwable) {
                    // The error is reported with isHandled set to false and traceToFile set to
                    // true; nothing is shown to the user.
                    generalExceptionHandlerDelegate.reportError(throwable = e, methodRef = findCaller(), isHandled = false, traceToFile = true)
                }
            }
            else -> Unit
        }
    }
}
