package ru.melvilor.dmbonus.egiftcard.impl.data.cache

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.e0

import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel

/**
 * Cache of GiftCardSaleOptionsModel; ttl with timeUnit sets the expiry handed to
 * ExpiringMemoryStorage, and scope is passed through to it.
 */
internal class SaleOptionsCache(ttl: Long, timeUnit: TimeUnit, scope: e0) :
    ExpiringMemoryStorage<GiftCardSaleOptionsModel>(ttl, timeUnit, scope)
