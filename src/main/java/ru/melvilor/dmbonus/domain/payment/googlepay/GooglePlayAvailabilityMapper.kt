/*
 * Serves as an RxJava Function for flatMap that checks Google Pay availability only when Google
 * Play services are available.
 */
package ru.melvilor.dmbonus.domain.payment.googlepay

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

class GooglePlayAvailabilityMapper(private val dependencies: GooglePayDependencies) :
    Function<GooglePlayServicesAvailability, SingleSource<Boolean>> {

    override fun apply(playServicesAvailability: GooglePlayServicesAvailability): SingleSource<Boolean> {
        return if (playServicesAvailability.isAvailable) {
            dependencies.googlePayRepository.checkAvailability()
        } else {
            // When services are unavailable, the repository is never queried and the result emits
            // false.
            Single.just(false)
        }
    }
}
