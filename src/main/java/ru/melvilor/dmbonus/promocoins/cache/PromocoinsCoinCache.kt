/*
 * Specializes MemoryStorage for PromocoinsConfig values, adding no members of its own.
 */
package ru.melvilor.dmbonus.promocoins.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig

class PromocoinsCoinCache: MemoryStorage<PromocoinsConfig>()
