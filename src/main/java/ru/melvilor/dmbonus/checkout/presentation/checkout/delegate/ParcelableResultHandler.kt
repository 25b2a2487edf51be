/*
 * Function object that hands every received Parcelable straight to the checkout navigator's
 * openResult.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import android.os.Parcelable
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator

class ParcelableResultHandler(private val receiver: CheckoutNavigator) : (Parcelable) -> Unit {

    override fun invoke(parcelable: Parcelable) {
        receiver.openResult(parcelable)
    }

}
