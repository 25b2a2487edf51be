/*
 * Bundles a pickup shop pin's sizes, with each part held as its own resizable state.
 */
package ru.melvilor.dmbonus.uikit.pin.pickup.model

import ru.melvilor.dmbonus.uikit.base.ResizableState

class PinPickupShopSizeModel(
    val shadow: ResizableState,
    val view: ResizableState,
    val icon: ResizableState,
    val favorite: ResizableState,
    val stroke: ResizableState,
)
