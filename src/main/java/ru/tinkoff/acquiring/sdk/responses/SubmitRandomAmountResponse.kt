/*
 * Gson-mapped response type that adds four optional string fields, each null unless present in the
 * JSON, to the shared AcquiringResponse base.
 */
package ru.tinkoff.acquiring.sdk.responses

import com.google.gson.annotations.SerializedName

class SubmitRandomAmountResponse(
    @SerializedName("RequestKey") private val requestKey: String? = null,
    @SerializedName("CustomerKey") private val customerKey: String? = null,
    @SerializedName("CardId") private val cardId: String? = null,
    @SerializedName("RebillId") private val rebillId: String? = null
) : AcquiringResponse()
