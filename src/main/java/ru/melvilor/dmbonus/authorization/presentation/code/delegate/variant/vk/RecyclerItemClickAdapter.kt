/*
 * Wraps a receiver lambda as a suspend call so a clicked RecyclerItem can be handled from a flow,
 * with the item as the lambda's receiver.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import com.melvilor.recycli.adapters.RecyclerItem

class RecyclerItemClickAdapter(private val onItemClick: RecyclerItem.() -> Unit) {
    
    suspend operator fun invoke(item: RecyclerItem) {
        item.onItemClick()
    }
}
