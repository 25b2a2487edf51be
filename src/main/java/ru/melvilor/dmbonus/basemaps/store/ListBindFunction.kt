package ru.melvilor.dmbonus.basemaps.store

import com.melvilor.recycli.adapters.RecyclerAdapter

class ListBindFunction(private val adapter: RecyclerAdapter) : (List<Any>) -> Unit {
    override fun invoke(payload: List<Any>) {
        // Binds the whole list to the adapter on each call.
        adapter.bindState(payload)
    }
}
