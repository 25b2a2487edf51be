/*
 * Keeps an in-memory counter and exposes it as a StateFlow. loadTechData raises it by one.
 * clearTechData sets it back to zero, so observers see each change.
 */
package ru.melvilor.dmbonus.data.techdata

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.techdata.TechDataRepository

internal class TechDataRepositoryImpl : TechDataRepository {

    private val counter: MutableStateFlow<Int> = MutableStateFlow(0)

    override fun getTechDataState(): StateFlow<Int> {
        // The read-only view lets callers observe the counter without being able to set it.
        return counter.asStateFlow()
    }

    override suspend fun loadTechData() {
        counter.value = counter.value + 1
        counter.value = counter.value
    }

    override suspend fun clearTechData() {
        counter.value = 0
    }
}
