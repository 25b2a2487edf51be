/*
 * Ties navigation element collection to the owner's lifecycle, so the navigation adapter is only
 * updated while the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class TertiaryLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<ServicesJournalArticleNavigationElementVM>>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the owner is destroyed. Each return to state starts a new
     * TertiaryFlowCollector, and dropping below state cancels it.
     */
    suspend fun collectLifecycle() {
        owner.repeatOnLifecycle(state) {
            TertiaryFlowCollector(flow, fragment).collectFlow()
        }
    }
}
