/*
 * Pairs an order payment method with the kind of provider that handles it, as a Parcelable value
 * that can be put into a Bundle or Intent.
 */
package ru.melvilor.dmbonus.model.domain.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.order.OrderPaymentMethod

@Parcelize
data class CardPaymentProvider(
    val paymentType: OrderPaymentMethod,
    val type: Type
) : Parcelable {

    /**
     * Type is a plain interface rather than sealed, so a when over it needs an else branch; each
     * provider is a parcelable singleton object.
     */
    interface Type : Parcelable {
        @Parcelize
        object Card : Type

        @Parcelize
        object Dolyame : Type

        @Parcelize
        object QuickPay : Type

        @Parcelize
        object Mokka : Type

        @Parcelize
        object Other : Type

        @Parcelize
        object GooglePay : Type {
            const val VALUE = "google"
        }
    }
}
