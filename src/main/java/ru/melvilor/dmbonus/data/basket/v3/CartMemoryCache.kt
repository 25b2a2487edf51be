package ru.melvilor.dmbonus.data.basket.v3

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage

/**
 * Holds a CartRootModel that expires after lifetime in timeUnit.
 */
class CartMemoryCache(
    lifetime: Long,
    timeUnit: TimeUnit,
    dispatcher: CoroutineDispatcher,
) : ExpiringMemoryStorage<CartRootModel>(lifetime, timeUnit, dispatcher)
