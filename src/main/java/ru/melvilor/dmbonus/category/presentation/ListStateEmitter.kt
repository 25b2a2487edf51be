/*
 * Pushes each non-null list into the fragment's adapter; null emissions leave the adapter
 * untouched.
 */
package ru.melvilor.dmbonus.category.presentation

import kotlinx.coroutines.flow.FlowCollector

class ListStateEmitter(private val fragment:AccordionCategoryFragment): FlowCollector<List<Any>?> {
    override suspend fun emit(value: List<Any>?) {
        value?.let {
            fragment.adapter.bindState(it)
        }
    }
}
