/*
 * Order delivery data with a required type string and optional period, store, courier method, date
 * and warehouse code.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.basket.Period

data class OrderDelivery(
    val period: Period? = null,
    val store: StoreId? = null,
    val type: String,
    val courier_method: String? = null,
    val date: String? = null,
    val warehouse_code: Int? = null
)
