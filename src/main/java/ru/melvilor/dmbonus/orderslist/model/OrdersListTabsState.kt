/*
 * Immutable state for the tab strip: whether it is shown and the count for each tab.
 */
package ru.melvilor.dmbonus.orderslist.model

data class OrdersListTabsState(
    val visible: Boolean,
    val activeCount: Int,
    val historyCount: Int
)
