/*
 * Builds the full Google Pay payment data request when called, for use as a lazy fromCallable
 * source. It starts from the shared card method and adds a gateway tokenization spec whose
 * merchant depends on the stored environment preference. It then adds transaction info derived
 * from the order id and total price, followed by the merchant block. A missing price or currency
 * surfaces as an exception thrown from call.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.wallet.PaymentDataRequest
import java.math.BigDecimal
import java.util.concurrent.Callable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.melvilor.dmbonus.data.payment.googlepay.converter.AmountFormatter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

class PaymentDataRequestBuilder(
        private val googlePay: GooglePayRepository,
        private val orderId: String,
        private val totalPrice: Price
) : Callable<PaymentDataRequest> {
    @Throws(JSONException::class)
    override fun call(): PaymentDataRequest {
        val paymentDataRequest = JSONObject()
        paymentDataRequest.put("apiVersion", 2)
        paymentDataRequest.put("apiVersionMinor", 0)

        val allowedPaymentMethods = JSONArray()
        val cardPaymentMethod: JSONObject = GooglePayRepository.cardPaymentMethod()

        // A missing key reads as prod, so only the exact value test selects the first merchant id.
        val preferences = googlePay.dmPreferences.preferences
        // The test environment uses its own gateway merchant
        val gatewayMerchantId = if (preferences.getString("google_pay_environment", "prod") == "test") {
            "examplestore"
        } else {
            "examplestore2"
        }

        cardPaymentMethod.put(
                "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", JSONObject()
                        .put("gateway", "sberbank")
                        .put("gatewayMerchantId", gatewayMerchantId)
                )
        )
        allowedPaymentMethods.put(cardPaymentMethod)
        paymentDataRequest.put("allowedPaymentMethods", allowedPaymentMethods)
        // formatAmount returns null when the amount or currency is absent. That null becomes an
        // IllegalArgumentException, which fails the Single that invoked this builder.
        paymentDataRequest.put(
                "transactionInfo",
                totalPrice.formatAmount(orderId, googlePay.priceConverter)
                        ?: throw IllegalArgumentException("Total price must contain valid price and currency code")
        )
        paymentDataRequest.put(
                "merchantInfo",
                JSONObject().put("merchantName", "examplestore")
                        .put("merchantId", "YOUR_GOOGLE_PAY_MERCHANT_ID")
        )
        return PaymentDataRequest.fromJson(paymentDataRequest.toString())
    }

    /**
     * Picks a format depending on whether the amount has a fraction, then swaps commas for dots so
     * the JSON always carries a dot separator.
     */
    private fun Price.formatAmount(orderId: String?, googlePrice: AmountFormatter): JSONObject? {
        val amount = price
        val formatted = amount?.let {
            // Amounts with a fractional part use a separate format
            val text = if (it.remainder(BigDecimal.ONE).toDouble() > 0.0) {
                googlePrice.fractionalFormat.format(it)
            } else {
                googlePrice.integerFormat.format(it)
            }
            // If the formatter yields null, formatted stays null, which leads to the null return
            // below.
            text?.replace(',', '.')
        }
        val currency = currency
        // The country and checkout option are fixed literals; only the amount text and the
        // currency come from the Price.
        return if (formatted != null && currency != null) {
            JSONObject(
                    mapOf(
                            "transactionId" to orderId,
                            "totalPrice" to formatted,
                            "totalPriceStatus" to "FINAL",
                            "countryCode" to "RU",
                            "currencyCode" to currency,
                            "checkoutOption" to "COMPLETE_IMMEDIATE_PURCHASE"
                    )
            )
        } else {
            null
        }
    }
}
