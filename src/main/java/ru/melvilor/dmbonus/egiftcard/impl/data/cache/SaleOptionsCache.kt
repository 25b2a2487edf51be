/*
 * Declares a cache for GiftCardSaleOptionsModel by passing the lifetime, its TimeUnit and the
 * coroutine dispatcher straight to ExpiringMemoryStorage.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.cache

import java.util.concurrent.TimeUnit


import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel
import kotlinx.coroutines.CoroutineDispatcher

internal class SaleOptionsCache(ttl: Long, timeUnit: TimeUnit, scope: CoroutineDispatcher) :
    ExpiringMemoryStorage<GiftCardSaleOptionsModel>(ttl, timeUnit, scope)
