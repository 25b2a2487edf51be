/*
 * Keeps the loaded pet birthday accrual models in memory through MemoryStorage.
 */
package ru.melvilor.dmbonus.petbirthday.impl.data.cache

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayAccrualsModel

class PetBirthdayCache : MemoryStorage<List<PetBirthdayAccrualsModel>>()
