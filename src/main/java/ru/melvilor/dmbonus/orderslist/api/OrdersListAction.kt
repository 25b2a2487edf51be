/*
 * Declares a single no-argument action that the orders list runs for its side effect.
 */
package ru.melvilor.dmbonus.orderslist.api

interface OrdersListAction {
    fun execute(): Unit
}
