/*
 * Payment method kinds exchanged as JSON, where Gson reads and writes each constant under its
 * lowercase serialized name.
 */
package ru.melvilor.dmbonus.model.payment

import com.google.gson.annotations.SerializedName

/**
 * value repeats each serialized name, so both must change together.
 */
enum class PaymentType(val value: String) {
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("bonus")
    BONUS("bonus"),
    @SerializedName("card_online")
    CARD_ONLINE("card_online"),
    @SerializedName("loyalty")
    LOYALTY("loyalty"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("quickpay")
    QUICK_PAY("quickpay"),
    @SerializedName("mokka")
    MOKKA("mokka"),
    @SerializedName("dolyame")
    DOLYAME("dolyame")
}
