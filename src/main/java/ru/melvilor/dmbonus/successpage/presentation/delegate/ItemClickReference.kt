/*
 * Wraps a plain RecyclerItem callback as a suspend function that calls it directly.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.Unit

class ItemClickReference(
    private val receiver: (RecyclerItem) -> Unit
) : suspend (RecyclerItem) -> Unit {
    override suspend fun invoke(it: RecyclerItem) = receiver(it)
}
