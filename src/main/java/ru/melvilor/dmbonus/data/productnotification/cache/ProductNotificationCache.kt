/*
 * Declares an in-memory storage type for a list of product notification models, adding nothing of
 * its own to MemoryStorage.
 */
package ru.melvilor.dmbonus.data.productnotification.cache

import ru.melvilor.dmbonus.domain.model.ProductNotificationModel
import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage

class ProductNotificationCache : MemoryStorage<List<ProductNotificationModel>>()
