/*
 * Wraps a plain item-click callback as a suspending function, forwarding each item unchanged to
 * the wrapped action.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import com.melvilor.recycli.adapters.RecyclerItem

internal class ItemClickSuspendAdapter(
    private val action: (RecyclerItem) -> Unit
) : suspend (RecyclerItem) -> Unit {

    override suspend fun invoke(item: RecyclerItem) {
        action.invoke(item)
    }
}
