/*
 * Caches delivery info for one delivery id in the repository's shared infoCache. A hit returns
 * without loading. A miss empties the cache, loads, and stores the result as the only entry. If
 * loading throws, the cache stays empty.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo

class DeliveryInfoLoadLambda(
    private val repository: DeliveryAdditionalInfoRepository,
    private val deliveryId: String,
    private val preferQuickPay: Boolean,
) {
    suspend operator fun invoke(): DeliveryAdditionalInfo =
        repository.infoCache[deliveryId] ?: run {
            repository.infoCache.clear()
            val loaded = repository.loadAdditionalInfo(deliveryId, preferQuickPay)
            repository.infoCache[deliveryId] = loaded
            loaded
        }
}
