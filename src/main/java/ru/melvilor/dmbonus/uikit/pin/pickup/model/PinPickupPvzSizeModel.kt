/*
 * Bundles a pickup pin's sizes: resizable background, dp shadow offset, and shadow, view, icon and
 * favorite dimensions.
 */
package ru.melvilor.dmbonus.uikit.pin.pickup.model

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ResizableState

class PinPickupPvzSizeModel(
    val backgroundSize: ResizableState,
    val shadowOffset: ViewDimension.Dp,
    val shadow: ViewDimension,
    val view: ViewDimension,
    val icon: ViewDimension,
    val favorite: ViewDimension,
)
