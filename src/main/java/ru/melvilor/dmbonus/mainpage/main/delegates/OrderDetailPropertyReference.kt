/*
 * Wraps an OrderDetailStateHolder and returns its stateLiveData, typed as Any?, on each get call.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.orderdetailapi.OrderDetailStateHolder

/**
 * Callable reference for [OrderDetailStateHolder.stateLiveData].
 */
private class OrderDetailPropertyReference(
    private val receiver: OrderDetailStateHolder
) {

    fun get(): Any? = receiver.stateLiveData
}
