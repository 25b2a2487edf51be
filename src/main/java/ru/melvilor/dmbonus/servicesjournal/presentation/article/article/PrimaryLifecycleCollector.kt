/*
 * Ties screen state collection to the owner's lifecycle, so the fragment only receives states
 * while the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class PrimaryLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ServicesJournalArticleViewModel.ScreenState>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the owner is destroyed. Each return to state starts a new
     * PrimaryFlowCollector, and dropping below state cancels it.
     */
    suspend fun collectLifecycle() {
        owner.repeatOnLifecycle(state) {
            PrimaryFlowCollector(flow, fragment).collectFlow()
        }
    }
}
