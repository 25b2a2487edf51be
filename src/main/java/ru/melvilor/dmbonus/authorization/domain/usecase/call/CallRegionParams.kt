/*
 * Holds the current region's iso, taken when the object is built. On invoke it switches to the
 * dispatcher and calls the repository's deleteAccount with that iso through FetchRegionIso.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.call

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository

class CallRegionParams(val dispatcher: CoroutineDispatcher, val authorizationRepository: AuthRepository, regionsRepository: RegionRepository) {
    /**
     * This is read once in the constructor, so later region changes are not seen by later invokes.
     */
    val iso: String = regionsRepository.getCurrentRegion().iso

    /** The status of the call sign-in, fetched on the dispatcher. */
    suspend operator fun invoke() = withContext(dispatcher) { FetchRegionIso(this@CallRegionParams).fetch() }
}
