/*
 * Parcelable arguments for the add-gift-card screen that record which screen opened it: the
 * cabinet, the cart or checkout.
 */
package ru.melvilor.dmbonus.cabinet.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddGiftCardArgs(
    val from: From
) : Parcelable {

    sealed interface From : Parcelable {

        @Parcelize
        data object Cabinet : From

        @Parcelize
        data object Cart : From

        @Parcelize
        data object Checkout : From
    }

    companion object {
        /**
         * The preset for callers that give no origin; it counts as opening from the cabinet.
         */
        val DEFAULT = AddGiftCardArgs(From.Cabinet)
    }
}
