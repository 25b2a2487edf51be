package ru.melvilor.dmbonus.domain.productnotification.service

import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Subscriptions can be read once with getSubscriptions; observeSubscriptions follows the ids of the
 * products whose request is in flight.
 */
interface ProductNotificationService {
    fun observeSubscriptions(): StateFlow<Set<String?>>
    fun getSubscriptions(): List<ProductNotificationModel>
    fun removeSubscription(productId: String)
    suspend fun syncSubscriptions(userToken: String, clearBeforeSync: Boolean): List<ProductNotificationModel>
    suspend fun subscribe(productId: String, site: String, email: String, region: String, token: String, currentItems: List<ProductNotificationModel>): ProductNotificationModel
    suspend fun unsubscribe(site: String, token: String, productId: String, currentItems: List<ProductNotificationModel>)
    fun clear()
}
