/*
 * Suspending source of the current unavailability state, which the fetch use case calls on its
 * injected dispatcher.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.domain.repository

import ru.melvilor.dmbonus.unavailabilityscreen.domain.model.UnavailabilityState

interface UnavailabilityRepository {

    suspend fun fetchUnavailabilityState() : UnavailabilityState

}
