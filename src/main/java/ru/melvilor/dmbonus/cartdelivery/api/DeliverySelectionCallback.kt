/*
 * Single-method callback that reports a chosen delivery mode, possibly null.
 */
package ru.melvilor.dmbonus.cartdelivery.api

import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode

fun interface DeliverySelectionCallback {
    fun onDeliveryModeSelected(mode: DeliverySelectionMode?)
}
