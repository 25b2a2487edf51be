package ru.melvilor.dmbonus

import com.melvilor.recycli.adapters.RecyclerItem

/**
 * The state of a list item: by default it shows the same contents as another item when the two
 * are equal.
 */
interface ItemState {

    fun areContentsTheSame(item: RecyclerItem): Boolean = this == item
}
