/*
 * Ties tab list collection to the owner's lifecycle, so the fragment is updated only while the
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class NavigationLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<ServicesJournalArticleTabVM>>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the owner is destroyed. Each return to state starts a new
     * NavigationFlowCollector, and dropping below state cancels it.
     */
    suspend fun collectLifecycle() {
        owner.repeatOnLifecycle(state) {
            NavigationFlowCollector(flow, fragment).collectFlow()
        }
    }
}
