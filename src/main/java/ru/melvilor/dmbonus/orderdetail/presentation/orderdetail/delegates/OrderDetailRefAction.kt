/*
 * No-argument function object that calls navigate on the receiver's cartNav.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

class OrderDetailRefAction(private val receiver: OrderEntriesDelegate) : () -> Unit {

    override fun invoke() {
        receiver.cartNav.navigate()
    }
}
