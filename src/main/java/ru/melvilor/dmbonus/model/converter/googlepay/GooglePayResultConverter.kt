/*
 * Turns a Google Pay activity result into a GooglePayResult. RESULT_OK reads the token from the
 * PaymentData bytes in the Intent, and RESULT_CANCELED gives Cancelled. Result code 1 reads the
 * Status extra. Any other code, or any missing piece along these paths, gives Error.Unknown.
 */
package ru.melvilor.dmbonus.model.converter.googlepay

import android.app.Activity
import android.content.Intent

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.wallet.PaymentData

import org.json.JSONObject

import ru.melvilor.dmbonus.model.domain.payment.GooglePayResult

class GooglePayResultConverter {

    private fun parseError(data: Intent?): GooglePayResult.Error {
        // Without this Status extra, or when its a is null, parseError falls back to
        // Error.Unknown.
        val status = data?.getParcelableExtra<Status>("com.google.android.gms.common.api.AutoResolveHelper.status")
        return status?.a?.let { code ->
            GooglePayResult.Error.FromSdk(statusCode = code)
        } ?: GooglePayResult.Error.Unknown
    }

    fun fromActivityResult(resultCode: Int, data: Intent?): GooglePayResult {
        return when (resultCode) {
            // The return inside the argument exits fromActivityResult itself, so a missing token
            // yields Error.Unknown instead of a Success.
            Activity.RESULT_OK -> GooglePayResult.Success(
                token = data.paymentToken ?: return GooglePayResult.Error.Unknown
            )
            Activity.RESULT_CANCELED -> GooglePayResult.Cancelled
            // Payment sheet finished with an error status
            1 -> parseError(data)
            else -> GooglePayResult.Error.Unknown
        }
    }

    /**
     * The receiver is a nullable Intent, so a null data gives a null token instead of a crash.
     */
    private val Intent?.paymentToken: String?
        get() {
            val paymentData = this?.getByteArrayExtra("com.google.android.gms.wallet.PaymentData")?.let {
                SafeParcelableSerializer.deserializeFromBytes(it, PaymentData.CREATOR)
            } ?: return null
            return try {
                // getJSONObject and getString throw on a missing key, and the catch below turns
                // that into a null token.
                val jsonObject = JSONObject(paymentData.g)
                jsonObject
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token")
            } catch (e: Exception) {
                // Malformed payment data: no token
                null
            }
        }
}
