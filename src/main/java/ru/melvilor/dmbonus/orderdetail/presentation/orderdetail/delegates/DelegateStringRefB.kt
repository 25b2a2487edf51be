/*
 * Function object that passes its string argument to the receiver's toggleAvailableEntries.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

class DelegateStringRefB(private val receiver: OrderEntriesDelegate) : (String) -> Unit {

    override fun invoke(p: String) {
        receiver.toggleAvailableEntries(p)
    }
}
