/*
 * Wraps a recycler adapter as a function that passes each received item list to the adapter's
 * bindState.
 */
package ru.melvilor.dmbonus.basemaps.store

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

class AdapterBindFunction(private val adapter: RecyclerAdapter) : (List<RecyclerItem>) -> Unit {
    override fun invoke(payload: List<RecyclerItem>) {
        adapter.bindState(payload)
    }
}
