/*
 * Holds one survey answer for an order; Gson serializes orderId under the JSON key order_id.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

data class SurveyResult @JvmOverloads constructor(
    val value: String,
    @SerializedName("order_id")
    val orderId: String,
    val platform: String = "android",
    val comment: String? = null
)
