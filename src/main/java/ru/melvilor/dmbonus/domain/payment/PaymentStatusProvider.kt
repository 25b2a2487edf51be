package ru.melvilor.dmbonus.domain.payment

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

/** Whether Google Play services (and so Google Pay) can be used on this device. */
interface PaymentStatusProvider {
    /**
     * A Single emits one status per subscription, so getting a newer status means subscribing
     * again.
     */
    fun getStatus(): Single<GooglePlayServicesAvailability>
}
