package ru.melvilor.dmbonus.model.order

/**
 * Ответ с текстами отмены заказа.
 */
data class OrderCancelTextResponce(val orders: OrderCancelText)
