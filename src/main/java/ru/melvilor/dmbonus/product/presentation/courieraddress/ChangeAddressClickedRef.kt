package ru.melvilor.dmbonus.product.presentation.courieraddress

import java.math.BigDecimal

/** The change-address click of the courier address card, called with the delivery threshold shown there. */
fun interface ChangeAddressClickedRef {
    fun onChangeAddressClicked(threshold: BigDecimal)
}
