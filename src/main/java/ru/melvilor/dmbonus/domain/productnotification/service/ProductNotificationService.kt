package ru.melvilor.dmbonus.domain.productnotification.service

import ru.melvilor.dmbonus.domain.model.BasicProductNotificationModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Subscriptions can be read once with getSubscriptions or followed through observeSubscriptions.
 */
interface ProductNotificationService {
    fun observeSubscriptions(): StateFlow<List<BasicProductNotificationModel>>
    fun getSubscriptions(): List<BasicProductNotificationModel>
    fun removeSubscription(productId: String)
    suspend fun syncSubscriptions(region: String, force: Boolean)
    suspend fun subscribe(region: String, site: String, email: String, productId: String, productName: String, subscriptions: List<String>): Any?
    suspend fun unsubscribe(region: String, site: String, email: String, subscriptions: List<String>): Any?
    fun clear()
}
