/*
 * Carries a cart price and records it under the af_price parameter during construction.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class AFCartTrackable(
    val price: Float
) : EventParams() {

    init {
        putIfNotEmpty(price, "af_price", null)
    }

}
