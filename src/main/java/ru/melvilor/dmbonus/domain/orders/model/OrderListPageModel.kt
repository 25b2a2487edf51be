package ru.melvilor.dmbonus.domain.orders.model

import ru.melvilor.dmbonus.model.order.Order

/**
 * Модель страницы списка заказов
 */
data class OrderListPageModel(
    val completed: Int = 0,
    val processing: Int = 0,
    val meta: OrderMetaModel = OrderMetaModel(),
    val orders: List<Order> = emptyList(),
    val isCache: Boolean = false
)
