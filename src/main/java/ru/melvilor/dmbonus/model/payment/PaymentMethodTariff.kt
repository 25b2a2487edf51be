/*
 * Parcelable tariff entry of a payment method, holding its name and bank calculations text filled
 * from JSON.
 */
package ru.melvilor.dmbonus.model.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodTariff(
    @SerializedName("name")
    val name: PaymentTariff? = null,
    @SerializedName("bank_calculations")
    val bankCalculations: String? = null,
) : Parcelable
