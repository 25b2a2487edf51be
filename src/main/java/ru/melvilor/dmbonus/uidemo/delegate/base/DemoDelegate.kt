/*
 * Exposes a demo entry's type, recycler item and nested items, each of which may be null.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

import com.melvilor.recycli.adapters.RecyclerItem

interface DemoDelegate {
    fun getType(): ItemType?

    fun toRecyclerItem() : RecyclerItem?

    fun getItems(): List<DemoItem>?
}
