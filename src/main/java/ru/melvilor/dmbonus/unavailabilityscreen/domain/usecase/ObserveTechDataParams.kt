/*
 * Gets the repository's tech-data state on the injected dispatcher and returns whatever the
 * repository produces, unchanged, to the caller.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.techdata.TechDataRepository

class ObserveTechDataParams(
    internal val repository: TechDataRepository,
    internal val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() =
        withContext(dispatcher) { repository.getTechDataState() }
}
