/*
 * Suspend item callback that ignores the item and, when set, calls parentListener's onSuccess.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.Unit

class ItemSelectionHandler(
    private val delegate: BasketDependencies
) : suspend (RecyclerItem) -> Unit {
    override suspend fun invoke(it: RecyclerItem) { delegate.parentListener?.onSuccess() }
}
