/*
 * Binds a list position and selection flag to an order-open listener, giving a two-argument
 * callback of order code and optional guid.
 */
package ru.melvilor.dmbonus.orderslist.mapper

import ru.melvilor.dmbonus.orderslist.presentation.page.OpenOrderReference

class PageActionFunction(
    private val listener: OpenOrderReference,
    private val position: Int,
    private val selected: Boolean,
) : Function2<String, String?, Unit> {
    override fun invoke(code: String, guid: String?) {
        listener.invoke(code, guid, position, selected)
    }
}
