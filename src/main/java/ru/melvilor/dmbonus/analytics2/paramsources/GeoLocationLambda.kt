/*
 * Suspending call that asks the owner's geoRepository to refresh the current location.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

class GeoLocationLambda constructor(val owner: UserParamsSource) {
    suspend operator fun invoke() = owner.geoRepository.refreshLocation()
}
