package ru.melvilor.dmbonus.domain.productnotification.service

import kotlinx.coroutines.flow.j1
import ru.melvilor.dmbonus.domain.model.BasicProductNotificationModel

/**
 * Subscriptions can be read once with getSubscriptions or followed through observeSubscriptions.
 */
interface ProductNotificationService {
    fun observeSubscriptions(): j1<List<BasicProductNotificationModel>>
    fun getSubscriptions(): List<BasicProductNotificationModel>
    fun removeSubscription(productId: String)
    suspend fun syncSubscriptions(region: String, force: Boolean)
    suspend fun subscribe(region: String, site: String, email: String, productId: String, productName: String, subscriptions: List<String>): Any?
    suspend fun unsubscribe(region: String, site: String, email: String, subscriptions: List<String>): Any?
    fun clear()
}
