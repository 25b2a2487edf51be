/*
 * Keeps the user's product-notification subscriptions in a cache under one fixed key and passes
 * changes to the users product-notification API. It also publishes a StateFlow of product ids:
 * subscribe and unsubscribe add the id before their request and drop it after success, so
 * observers can see which ids have a call under way. Any failed response clears both the id set
 * and the cache, then throws a Throwable carrying the error body text. subscribe and unsubscribe
 * build the new cached list from the caller's currentItems, not from what is cached.
 */
package ru.melvilor.dmbonus.data.productnotification

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.data.productnotification.cache.ProductNotificationCache
import ru.melvilor.dmbonus.data.productnotification.mapper.ProductNotificationMapper
import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import ru.melvilor.dmbonus.domain.productnotification.service.ProductNotificationService
import ru.melvilor.dmbonus.network.users.UsersProductNotificationApi
import ru.melvilor.dmbonus.network.users.model.productnotification.request.ProductNotificationRequest

internal class ProductNotificationRepository(
    private val mapper: ProductNotificationMapper,
    private val api: UsersProductNotificationApi,
    private val cache: ProductNotificationCache,
) : ProductNotificationService {

    /**
     * Each change assigns a fresh set, because StateFlow emits only when the new value is not
     * equal to the old one. The element type admits null ids.
     */
    private val mutableProductIds: MutableStateFlow<Set<String?>> =
        MutableStateFlow(emptySet())
    private val productIds: StateFlow<Set<String?>> =
        mutableProductIds.asStateFlow()

    /**
     * Empties the id set and the cache; every failure path calls this before throwing.
     */
    override fun clear() {
        mutableProductIds.value = emptySet()
        cache.clear()
    }

    override suspend fun syncSubscriptions(
        userToken: String,
        clearBeforeSync: Boolean,
    ): List<ProductNotificationModel> {
        // With clearBeforeSync the cache is emptied first, which forces the network request below.
        if (clearBeforeSync) clear()
        // Any cached list, even an empty one, is returned as is and no request is made.
        return cache.get("PRODUCT_NOTIFICATION_CACHE")
            ?: run {
                val response = api.getUsersProductNotification(offset = 0, filter = "")
                // A missing body or items list gives an empty list, which is still cached, so
                // later calls skip the network until clear runs.
                if (response.isSuccessful) {
                    response.body()
                        ?.items
                        ?.map { mapper.toProductNotification(it) }
                        .orEmpty()
                        .also {
                            // A completed sync drops every id marked as in progress.
                            mutableProductIds.value = emptySet()
                            cache.put("PRODUCT_NOTIFICATION_CACHE", it)
                        }
                } else {
                    clear()
                    throw Throwable(response.errorBody()?.string())
                }
            }
    }

    /**
     * Toggles the id locally, adding it when absent and removing it when present, without
     * contacting the server.
     */
    override fun removeSubscription(productId: String) {
        if (productId !in productIds.value) {
            addLocalProductId(productId)
        } else {
            removeLocalProductId(productId)
        }
    }

    /**
     * Reads only the cache and returns an empty list when nothing is cached.
     */
    override fun getSubscriptions(): List<ProductNotificationModel> {
        return cache.get("PRODUCT_NOTIFICATION_CACHE")
            .orEmpty()
    }

    override fun observeSubscriptions(): StateFlow<Set<String?>> {
        return productIds
    }

    override suspend fun subscribe(
        productId: String,
        site: String,
        email: String,
        region: String,
        token: String,
        currentItems: List<ProductNotificationModel>,
    ): ProductNotificationModel {
        // Marks the id as pending before the request. Success removes it, while failure empties
        // the whole set through clear.
        addLocalProductId(productId)
        val response = api.setProductNotification(
            token = token,
            body = ProductNotificationRequest(
                item = ProductNotificationRequest.Body(
                    email = email,
                    product_id = productId,
                    region = region,
                    site = site,
                )
            )
        )
        return if (response.isSuccessful) {
            mapper.toProductNotification(response.body()?.item)
                .also {
                    // The cached list becomes currentItems plus the returned item, replacing
                    // whatever was cached. For example, 2 current items give a cached list of 3,
                    // with no duplicate check.
                    val newSubscriptions = currentItems.toMutableList()
                    newSubscriptions.add(it)
                    cache.put(
                        key = "PRODUCT_NOTIFICATION_CACHE",
                        value = newSubscriptions
                    )
                    removeLocalProductId(productId)
                }
        } else {
            clear()
            throw Throwable(response.errorBody()?.string())
        }
    }

    override suspend fun unsubscribe(
        site: String,
        token: String,
        productId: String,
        currentItems: List<ProductNotificationModel>,
    ) {
        // Marked pending in the same way as in subscribe.
        addLocalProductId(productId)
        val response = api.deleteProductNotification(
            token = token,
            id = site,
        )
        if (response.isSuccessful) {
            val item = mapper.toProductNotification(response.body()?.item)
            val newSubscriptions = currentItems.toMutableList()
            // Only the first entry whose id equals the returned item's id is removed. If none
            // matches, a copy of currentItems is cached unchanged.
            val oldIndex = currentItems.indexOfFirst { it.id == item.id }
            if (oldIndex != -1) {
                newSubscriptions.removeAt(oldIndex)
            }
            cache.put(
                key = "PRODUCT_NOTIFICATION_CACHE",
                value = newSubscriptions
            )
            removeLocalProductId(productId)
        } else {
            clear()
            throw Throwable(response.errorBody()?.string())
        }
    }

    /**
     * Adding an id already present leaves the set equal, so no new value is emitted.
     */
    fun addLocalProductId(productId: String?) {
        mutableProductIds.value = mutableProductIds.value.toMutableSet().apply { add(productId) }
    }

    /**
     * Removing an absent id leaves the set equal, so observers see no emission.
     */
    fun removeLocalProductId(productId: String?) {
        mutableProductIds.value = mutableProductIds.value.toMutableSet().apply { remove(productId) }
    }

}
