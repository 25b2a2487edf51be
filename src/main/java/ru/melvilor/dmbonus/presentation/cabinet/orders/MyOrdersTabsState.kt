/*
 * Visibility and order counts for the active and history tabs.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

data class MyOrdersTabsState(
    val visible: Boolean,
    val activeCount: Int,
    val historyCount: Int
)
