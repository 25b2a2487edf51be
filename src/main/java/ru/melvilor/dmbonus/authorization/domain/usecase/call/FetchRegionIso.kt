/*
 * Passes the held region iso to the repository's deleteAccount and returns that call's result.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.call

internal class FetchRegionIso(private val regionParams: CallRegionParams) {
    suspend fun fetch() = regionParams.authorizationRepository.deleteAccount(regionParams.iso)
}
