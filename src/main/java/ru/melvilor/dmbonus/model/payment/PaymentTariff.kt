/*
 * Tariff enum whose value repeats the JSON name that SerializedName matches.
 */
package ru.melvilor.dmbonus.model.payment

import com.google.gson.annotations.SerializedName

enum class PaymentTariff (val value: String) {
    @SerializedName("mokka") MOKKA_PAID("mokka"),
    @SerializedName("mokka_2") MOKKA_FREE("mokka_2")
}
