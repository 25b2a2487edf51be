/*
 * Wraps a plain click callback as a suspend invoke and passes each item straight to it.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import com.melvilor.recycli.adapters.RecyclerItem

internal class RecyclerItemClickAdapter(private val onItemClick: (RecyclerItem) -> Unit) {
    suspend operator fun invoke(item: RecyclerItem) {
        onItemClick(item)
    }
}
