/*
 * Works out one product's subscription state from the notification service without suspending.
 * Signed-out users get NoSubscription after the service is cleared. Otherwise the in-flight
 * collection is checked before the stored subscriptions.
 */
package ru.melvilor.dmbonus.domain.productnotification

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.model.ProductSubscriptionState
import ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService

class ProductNotificationStateProvider(
    val repository: ProductNotificationService,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl
) {

    fun getProductNotificationState(productId: String, productTitle: String): ProductSubscriptionState {
        val isAuth = isAuthorizedUseCase.execute()

        if (!isAuth) {
            repository.clear()
            return ProductSubscriptionState.NoSubscription(productId, productTitle)
        }

        // The first stored subscription whose productId matches is used, so any later duplicates
        // for the same product are ignored.
        val subscribed = repository.getSubscriptions().firstOrNull { it.productId == productId }
        // The observed value is read once as a snapshot, and its elements are compared to
        // productId directly. A match produces Processing no matter what the stored list holds.
        val processing = repository.observeSubscriptions().value.firstNotNullOfOrNull {
            val sub = it == productId
            if (sub) {
                ProductSubscriptionState.Processing(productId)
            } else {
                null
            }
        }

        // Processing takes priority. For example, if product "42" is both in flight and stored,
        // the result is Processing("42"), not Subscription.
        return processing ?: if (subscribed != null) {
            ProductSubscriptionState.Subscription(subscribed.id, productId)
        } else {
            ProductSubscriptionState.NoSubscription(productId, productTitle)
        }
    }
}
