/*
 * Implements the domain Google Pay contract with RxJava chains whose inputs are built lazily.
 * checkAvailability zips a payments client and a readiness request, asks the client whether paying
 * is possible and turns the returned Task into a Single. createPayment zips a client bound to the
 * given activity with the full payment data request and passes the pair to a Completable-producing
 * step built from that activity. The companion holds the card method JSON that both request
 * builders share.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.melvilor.dmbonus.data.payment.googlepay.converter.AmountFormatter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayRepository as DomainGooglePayRepository
import ru.melvilor.dmbonus.preferences.AppPreferences

class GooglePayRepository(
        internal val application: Application,
        internal val priceConverter: AmountFormatter,
        val dmPreferences: AppPreferences
) : DomainGooglePayRepository {

    /**
     * Both inputs are created only on subscription through fromCallable. A failure in either one,
     * such as a JSONException, ends the Single with an error.
     */
    override fun checkAvailability(): Single<Boolean> {
        return Single.zip(
            Single.fromCallable(PaymentsClientFactory(this, application.applicationContext)),
            Single.fromCallable(IsReadyToPayRequestBuilder()),
            IsReadyToPayFunction
        ).flatMap(TaskToSingleMapper)
    }

    override fun createPayment(activity: FragmentActivity, orderId: String, totalPrice: Price): Completable {
        return Single.zip(
                Single.fromCallable(PaymentsClientFactory(this, activity)),
                Single.fromCallable(PaymentDataRequestBuilder(this, orderId, totalPrice)),
                ClientRequestPairer
        ).flatMapCompletable(org.bouncycastle.pqc.crypto.xmss.o(activity))
    }

    companion object {
        private val allowedCardNetworks: List<String> = listOf(
            "JCB",
            "MASTERCARD",
            "VISA"
        )

        private val allowedAuthMethods: List<String> = listOf(
            "CRYPTOGRAM_3DS"
        )

        /**
         * Each call returns a fresh object. PaymentDataRequestBuilder can therefore add
         * tokenizationSpecification without changing the copy that IsReadyToPayRequestBuilder
         * receives.
         */
        @Throws(JSONException::class)
        fun cardPaymentMethod(): JSONObject = JSONObject().put("type", "CARD")
            .put(
                "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(allowedAuthMethods))
                .put("allowedCardNetworks", JSONArray(allowedCardNetworks))
                .put("billingAddressRequired", true)
                .put("billingAddressParameters", JSONObject().put("format", "FULL"))
            )
    }

}
