/*
 * Clears the repository's tech data on the injected dispatcher; the block body makes invoke return
 * Unit and discards any result of the clear.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.techdata.TechDataRepository

class ResetNetworkErrorsParams(
    internal val repository: TechDataRepository,
    internal val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() {
        withContext(dispatcher) { repository.clearTechData() }
    }
}
