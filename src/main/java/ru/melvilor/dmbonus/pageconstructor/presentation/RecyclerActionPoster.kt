/*
 * Turns each emitted recycler action into a BindActionRunnable posted to the fragment's recycler,
 * so emit returns before the action itself runs.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.FlowCollector

internal class RecyclerActionPoster(
    private val host: PageConstructorFragment
) : FlowCollector<RecyclerAction> {
    override suspend fun emit(value: RecyclerAction) {
        // Actions are applied on the recycler's message queue
        host.binding.recycler.post(BindActionRunnable(host, value))
    }
}
