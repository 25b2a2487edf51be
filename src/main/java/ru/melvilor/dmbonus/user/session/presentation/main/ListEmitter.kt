package ru.melvilor.dmbonus.user.session.presentation.main

import kotlinx.coroutines.flow.FlowCollector

internal class ListEmitter(private val listHolder: UserSessionListFragment) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // An emission is skipped while the adapter is null.
        listHolder.adapter?.bindState(value)
    }
}
