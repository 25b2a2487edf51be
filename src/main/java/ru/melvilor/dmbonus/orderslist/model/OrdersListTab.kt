/*
 * The two tabs of the orders list, ACTIVE and HISTORY.
 */
package ru.melvilor.dmbonus.orderslist.model

enum class OrdersListTab {
    ACTIVE, HISTORY
}
