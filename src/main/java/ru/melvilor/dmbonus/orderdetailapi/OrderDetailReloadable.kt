/*
 * Contract for a screen that can show an error and reload.
 */
package ru.melvilor.dmbonus.orderdetailapi

interface OrderDetailReloadable {
    fun showError()
    fun reload()
}
