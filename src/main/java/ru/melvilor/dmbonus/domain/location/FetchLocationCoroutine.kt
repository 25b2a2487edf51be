/*
 * Reverse-geocodes one request's coordinates on the caller's context, without
 * LocationInteractor.fetchAddress's dispatcher switch.
 */
package ru.melvilor.dmbonus.domain.location

class FetchLocationCoroutine(
        private val interactor: LocationInteractor,
        private val request: LocationInteractor.LocationRequest2
) {

    suspend operator fun invoke() = interactor.locationRepository.reverseGeocode(
            request.latitude,
            request.longitude,
            request.provider
    )

}
