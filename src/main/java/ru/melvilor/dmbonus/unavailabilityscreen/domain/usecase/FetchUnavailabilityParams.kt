/*
 * Fetches the unavailability state from the repository on the injected dispatcher and returns it
 * unchanged, so callers may invoke it from any coroutine context.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.unavailabilityscreen.domain.repository.UnavailabilityRepository

class FetchUnavailabilityParams(
    internal val repository: UnavailabilityRepository,
    internal val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() =
        withContext(dispatcher) { repository.fetchUnavailabilityState() }
}
