/*
 * Pairs a name string with a type from a closed set of singleton objects. Because Type is itself
 * Parcelable, the whole model can be written to an Android Parcel.
 */
package ru.melvilor.dmbonus.model.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderPaymentTypeModel(
    val nameFromApi: String,
    val type: Type
) : Parcelable {

    sealed interface Type : Parcelable {
        @Parcelize
        object Card : Type
        @Parcelize
        object Mokka : Type
        @Parcelize
        object GooglePay : Type
        @Parcelize
        object Vanta : Type
        @Parcelize
        object Dolyame : Type
        @Parcelize
        object QuickPay : Type
        @Parcelize
        object SberPay : Type
        @Parcelize
        object Other : Type
    }
}
