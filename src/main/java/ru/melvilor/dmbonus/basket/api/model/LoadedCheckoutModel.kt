/*
 * Holds a checkout model together with the error, if any, from loading it.
 */
package ru.melvilor.dmbonus.basket.api.model

import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel

internal data class LoadedCheckoutModel(
    val checkoutModel: CheckoutModel,
    val loadedThrowable: Throwable? = null
)
