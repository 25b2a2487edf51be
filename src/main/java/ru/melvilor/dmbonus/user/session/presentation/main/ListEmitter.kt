/*
 * Forwards each emitted list of recycler items to the fragment's adapter; while that adapter is
 * null, the list is dropped.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector

internal class ListEmitter(private val listHolder: UserSessionListFragment) : FlowCollector<List<RecyclerItem>> {
    override suspend fun emit(value: List<RecyclerItem>) {
        listHolder.adapter?.bindState(value)
    }
}
