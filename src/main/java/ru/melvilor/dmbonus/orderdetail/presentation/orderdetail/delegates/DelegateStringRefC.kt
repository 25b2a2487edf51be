/*
 * Function object that passes its string argument to the receiver's toggleUnavailableEntries.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

class DelegateStringRefC(private val receiver: OrderEntriesDelegate) : (String) -> Unit {

    override fun invoke(p: String) {
        receiver.toggleUnavailableEntries(p)
    }
}
