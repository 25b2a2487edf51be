/*
 * Holds the submit reply as Gson parses it: a group identifier and a nested PaymentResponse, both
 * null when their key is absent.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.model.response.submit

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.payment.PaymentResponse

data class SubmitResponse(

    @SerializedName("groupUid") val groupUid: String? = null,
    @SerializedName("payment") val payment: PaymentResponse? = null,

    )
