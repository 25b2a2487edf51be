/*
 * Parcelable tariff response read by Gson; both fields default to null.
 */
package ru.melvilor.dmbonus.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodTariffResponse (
    @SerializedName("name") val name: PaymentTariff? = null,
    @SerializedName("bank_calculations") val bankCalculations: String? = null
) : Parcelable
