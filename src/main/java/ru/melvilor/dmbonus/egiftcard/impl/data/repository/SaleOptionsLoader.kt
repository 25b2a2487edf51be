/*
 * Returns the gift card sale options. It fetches them from the v3 API only when the repository
 * cache has no entry under the fixed key, and otherwise returns the cached model.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel

/**
 * Загрузчик конфигурации покупки электронных подарочных карт.
 */
internal class SaleOptionsLoader(
    private val repository: EGiftCardRepositoryImpl
) {
    suspend fun load(): GiftCardSaleOptionsModel {
        // The check, fetch and store all run under the repository mutex, so concurrent calls here
        // cannot both miss the cache and fetch. If the request or the mapping throws, nothing is
        // cached and the lock is released.
        repository.mutex.withLock {
            repository.cache.get("SALE_OPTIONS_KEY")?.let {
                return it
            }
            val resp = repository.giftCertificatesV3Api.getGiftCertificatesSaleOptions()
            val model = repository.saleOptionsResponseMapper.toSaleOptions(resp)
            repository.cache.put("SALE_OPTIONS_KEY", model)

            return model
        }
    }
}
