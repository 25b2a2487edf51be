/*
 * Serves as an RxJava Function that, given the Google Play services availability, either starts a
 * Google Pay payment or fails. It fits flatMapCompletable. The activity, title and price are fixed
 * at construction and passed unchanged to GooglePayRepository.createPayment from dependencies.
 */
package ru.melvilor.dmbonus.domain.payment.googlepay

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability

class GooglePayPurchaseMapper(
    private val dependencies: GooglePayDependencies,
    private val fragment: FragmentActivity,
    private val paymentTitle: String,
    private val price: Price
) : Function<GooglePlayServicesAvailability, CompletableSource> {

    override fun apply(playServicesAvailability: GooglePlayServicesAvailability): CompletableSource {
        return if (playServicesAvailability.isAvailable) {
            dependencies.googlePayRepository.createPayment(
                fragment = fragment,
                paymentTitle = paymentTitle,
                price = price
            )
        } else {
            // This error completes the stream with an exception that carries the status string, so
            // subscribers see why no payment was started.
            Completable.error(
                IllegalStateException("Google Play services are unavailable, status: ${playServicesAvailability.status}")
            )
        }
    }
}
