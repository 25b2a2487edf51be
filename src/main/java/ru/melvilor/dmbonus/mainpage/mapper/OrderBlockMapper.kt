/*
 * Holds an OrderTitleMapper, an OrderStatusColorMapper and a ResourceProvider as public
 * constructor properties, with no members of its own.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusColorMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderBlockMapper constructor(
    val orderMiniMapper: OrderTitleMapper,
    val orderStatusColorMapper: OrderStatusColorMapper,
    val resManager: ResourceProvider
)
