/*
 * Supplies fixed dp sizes for both pickup pin kinds, chosen by whether the pin is selected, for
 * PinPickupItemView to apply on each bind.
 */
package ru.melvilor.dmbonus.uikit.pin.pickup.mapper

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ResizableState
import ru.melvilor.dmbonus.uikit.pin.pickup.model.PinPickupPvzSizeModel
import ru.melvilor.dmbonus.uikit.pin.pickup.model.PinPickupShopSizeModel

internal object PinPickupSettingsMapper {

    /**
     * Pvz pins use one side per square part, plus a rectangular background and a shadow offset.
     * The selected set roughly doubles the sizes (view 40 against 20), but the shadow offset grows
     * only from 12 to 18.
     */
    fun getPinPickupPvzSize(isSelected: Boolean): PinPickupPvzSizeModel {
        return if (isSelected) {
            PinPickupPvzSizeModel(
                shadow = ViewDimension.Dp(6),
                view = ViewDimension.Dp(40),
                icon = ViewDimension.Dp(40),
                favorite = ViewDimension.Dp(28),
                backgroundSize = ResizableState(width = ViewDimension.Dp(46), height = ViewDimension.Dp(52)),
                shadowOffset = ViewDimension.Dp(18),
            )
        } else {
            PinPickupPvzSizeModel(
                shadow = ViewDimension.Dp(3),
                view = ViewDimension.Dp(20),
                icon = ViewDimension.Dp(20),
                favorite = ViewDimension.Dp(14),
                backgroundSize = ResizableState(width = ViewDimension.Dp(24), height = ViewDimension.Dp(27)),
                shadowOffset = ViewDimension.Dp(12),
            )
        }
    }

    /**
     * Shop pins give every part both a width and a height. The stroke stays larger than the body
     * it surrounds in both sets: 78 by 87 around 69 by 78 when selected, and 52 by 58 around 46 by
     * 52 otherwise.
     */
    fun getPinPickupShopSize(isSelected: Boolean): PinPickupShopSizeModel {
        return if (isSelected) {
            PinPickupShopSizeModel(
                shadow = ResizableState(width = ViewDimension.Dp(24), height = ViewDimension.Dp(10)),
                view = ResizableState(width = ViewDimension.Dp(69), height = ViewDimension.Dp(78)),
                icon = ResizableState(width = ViewDimension.Dp(49), height = ViewDimension.Dp(49)),
                favorite = ResizableState(width = ViewDimension.Dp(20), height = ViewDimension.Dp(20)),
                stroke = ResizableState(width = ViewDimension.Dp(78), height = ViewDimension.Dp(87)),
            )
        } else {
            // Each value here is smaller than its selected counterpart, so a selected shop pin
            // always draws larger.
            PinPickupShopSizeModel(
                shadow = ResizableState(width = ViewDimension.Dp(16), height = ViewDimension.Dp(7)),
                view = ResizableState(width = ViewDimension.Dp(46), height = ViewDimension.Dp(52)),
                icon = ResizableState(width = ViewDimension.Dp(32), height = ViewDimension.Dp(32)),
                favorite = ResizableState(width = ViewDimension.Dp(14), height = ViewDimension.Dp(14)),
                stroke = ResizableState(width = ViewDimension.Dp(52), height = ViewDimension.Dp(58)),
            )
        }
    }
}
