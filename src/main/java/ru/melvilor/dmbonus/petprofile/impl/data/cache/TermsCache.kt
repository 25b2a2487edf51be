/*
 * Holds the pet terms model in memory through MemoryStorage, typed to PetTermsModel.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.petprofile.api.domain.model.term.PetTermsModel

class TermsCache : MemoryStorage<PetTermsModel>()
