/*
 * Wraps the Play services check in an RxJava Single that runs only on subscription. Any error from
 * the callable becomes UNKNOWN, so subscribers always get a value.
 */
package ru.melvilor.dmbonus.data.playservices

import android.app.Application
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.payment.PaymentStatusProvider
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

class GooglePlayServicesAvailabilityRepository(
    val application: Application
) : PaymentStatusProvider {

    override fun getStatus(): Single<GooglePlayServicesAvailability> {
        return Single
            .fromCallable(GooglePlayServicesAvailabilityCallable(this))
            .onErrorReturnItem(GooglePlayServicesAvailability.UNKNOWN)
    }
}
