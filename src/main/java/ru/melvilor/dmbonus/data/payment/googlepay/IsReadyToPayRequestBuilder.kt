/*
 * Builds a Google Pay readiness request on demand as a Callable. The request uses API version 2.0
 * and lists the shared card method as its only allowed payment method. It is serialized to JSON
 * and parsed by IsReadyToPayRequest.fromJson.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import com.google.android.gms.wallet.IsReadyToPayRequest
import java.util.concurrent.Callable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IsReadyToPayRequestBuilder : Callable<IsReadyToPayRequest> {

    @Throws(JSONException::class)
    override fun call(): IsReadyToPayRequest {
        val isReadyToPayRequest = JSONObject()
        isReadyToPayRequest.put("apiVersion", 2)
        isReadyToPayRequest.put("apiVersionMinor", 0)

        return IsReadyToPayRequest.fromJson(
            isReadyToPayRequest.put(
                "allowedPaymentMethods", JSONArray().put(GooglePayRepository.cardPaymentMethod())
            ).toString()
        )
    }

}
