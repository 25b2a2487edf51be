/*
 * Keeps a threshold delivery response in memory so repeated requests can skip the network.
 */
package ru.melvilor.dmbonus.data.freethresholddelivery.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.model.freethresholddelivery.ThresholdDeliveryResponse

class ThresholdDeliveryCache : MemoryStorage<ThresholdDeliveryResponse>()
