/*
 * Describes the wire body of one analytics event, with Gson annotations mapping properties to JSON
 * keys.
 */
package ru.melvilor.dmbonus.programmatica.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Properties are private with no getters, so only reflective serialization reads them; keys such
 * as product, amount and orderID differ from the property names.
 */
class ProgrammaticaAnalyticsRequest(
    @SerializedName("action") private val action: String,
    @SerializedName("product") private val productId: String? = null,
    @SerializedName("products") private val productIds: List<String>? = null,
    @SerializedName("amount") private val purchaseCost: Double? = null,
    @SerializedName("orderID") private val orderId: String? = null,
    @SerializedName("pageUrl") private val pageUrl: String? = null,
)
