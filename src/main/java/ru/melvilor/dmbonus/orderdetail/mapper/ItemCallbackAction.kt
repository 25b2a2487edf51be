/*
 * Binds one string argument to a callback as a no-argument action.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

class ItemCallbackAction(
    private val argument: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(argument)
    }
}
