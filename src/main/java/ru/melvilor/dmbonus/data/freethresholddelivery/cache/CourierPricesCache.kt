/*
 * Holds courier price data in memory, via the generic storage base class.
 */
package ru.melvilor.dmbonus.data.freethresholddelivery.cache

import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdCourierPricesModel
import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage

/**
 * Used by the service under a single fixed key, holding total and courier prices together.
 */
class CourierPricesCache : MemoryStorage<ThresholdCourierPricesModel>()
