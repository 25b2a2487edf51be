/*
 * Loads and clears tech data and exposes its state as an Int StateFlow.
 */
package ru.melvilor.dmbonus.domain.techdata

import kotlinx.coroutines.flow.StateFlow


/**
 * @suppress
 */
interface TechDataRepository {

    suspend fun loadTechData()

    fun getTechDataState(): StateFlow<Int>

    suspend fun clearTechData()

}
