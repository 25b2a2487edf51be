/*
 * Holds the pet types model in memory through MemoryStorage, typed to TypesPetProfileModel.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel

class PetTypesCache : MemoryStorage<TypesPetProfileModel>()
