/*
 * Puts the given order number on the receiver's clipboard, then shows a snackbar with the
 * order-number-copied string resource.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.zoo.R

internal class CopyOrderNumberRef(private val receiver: OrderDetailsHeaderDelegate) : (String) -> Unit {

    override fun invoke(orderNumber: String) = with(receiver) {
        clipboardManager.copy(orderNumber, null)
        nav.showSnackbar(resManager.getString2(R.string.order_number_copy), true)
    }
}
