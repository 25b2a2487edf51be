/*
 * Copies an order number through the receiver's clipboard manager, then confirms it with a
 * snackbar whose text comes from a string resource.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.zoo.R

internal class CopyOrderNumberActionRef(private val receiver: OrderDetailsHeaderDelegate) : (String) -> Unit {

    override fun invoke(orderNumber: String) = with(receiver) {
        clipboardManager.copy(orderNumber, null)
        nav.showSnackbar(resManager.getString2(R.string.order_number_copy), true)
    }
}
