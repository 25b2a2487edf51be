/*
 * Implemented by sibling fragments that react when order payment executes.
 */
package ru.melvilor.dmbonus.presentation.orders.orderpay

interface OrderNativePayDialogListener {

    fun onPayExecuted()
}
