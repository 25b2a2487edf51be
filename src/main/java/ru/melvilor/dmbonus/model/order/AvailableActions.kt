/*
 * Gson maps each JSON action string to its constant through @SerializedName; the two oms_ strings
 * map to constants whose names differ from the strings.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

enum class AvailableActions {
    @SerializedName("pay_now")              PAY_NOW,
    @SerializedName("cancel")               CANCEL,
    @SerializedName("modify")               MODIFY,
    @SerializedName("pay_upon_receipt")     PAY_UPON_RECEIPT,
    @SerializedName("oms_instore_plus")     INSTORE_PLUS_DELIVERY_OMS,
    @SerializedName("oms_decline_instore_plus") DECLINE_INSTORE_PLUS_DELIVERY_OMS
}
