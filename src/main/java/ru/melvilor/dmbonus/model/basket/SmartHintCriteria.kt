/*
 * Gson maps JSON through @SerializedName, while value holds the same string for use in code.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

enum class SmartHintCriteria(val value: String) {
    @SerializedName("product_availability")
    PRODUCT_AVAILABILITY("product_availability"),
    @SerializedName("collection_time")
    COLLECTION_TIME("collection_time"),
    @SerializedName("payment_method")
    PAYMENT_METHOD("payment_method")
}
