/*
 * Holds an in-memory list of compact pet summaries in a MemoryStorage.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel

class PetListCache : MemoryStorage<List<PetCompactModel>>()
