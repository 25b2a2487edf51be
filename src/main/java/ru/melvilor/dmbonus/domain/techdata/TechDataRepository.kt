package ru.melvilor.dmbonus.domain.techdata

import kotlinx.coroutines.flow.j1

/**
 * @suppress
 */
interface TechDataRepository {

    /**
     * Suspends until loading finishes and returns no value to the caller.
     */
    suspend fun loadTechData()

    fun getTechDataState(): j1<*>

    suspend fun clearTechData()

}
