/*
 * Maps the finer DeliveryGlobalType values onto three delivery choices shown to the user, each
 * with a title string and an icon drawable.
 */
package ru.melvilor.dmbonus.ui.deliverycarttype

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ui.R

/**
 * Each constant lists its global types positionally after the named arguments, and the vararg is
 * kept as an array: PICKUP holds two types, COURIER five and POS one.
 */
enum class DeliveryUiType(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    vararg val basketTypeCorrespondence: DeliveryGlobalType
) {
    PICKUP(
        nameRes = R.string.city_and_delivery_delivery_order_instore,
        iconRes = R.drawable.selector_ic_store_activated,
        DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE
    ),
    COURIER(
        nameRes = R.string.city_and_delivery_delivery_order_courier,
        iconRes = R.drawable.selector_ic_courier_activated,
        DeliveryGlobalType.COURIER, DeliveryGlobalType.NEXTDAY, DeliveryGlobalType.EXPRESS,
        DeliveryGlobalType.EXPRESS_COURIER, DeliveryGlobalType.SUPER_EXPRESS
    ),
    POS(
        nameRes = R.string.city_and_delivery_delivery_order_pickup_logist,
        iconRes = R.drawable.selector_ic_pick_point_activated,
        DeliveryGlobalType.POS
    )
}
