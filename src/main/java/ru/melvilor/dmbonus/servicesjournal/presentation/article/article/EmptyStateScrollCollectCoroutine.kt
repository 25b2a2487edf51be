/*
 * Collects a flow only while the owner's lifecycle is at least the given state. Each Loaded state
 * asks the fragment to check empty-item scrolling.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class EmptyStateScrollCollectCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: ServicesJournalArticleFragment
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below the state and starts again on
        // re-entry.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                if (it is ServicesJournalArticleState.Loaded) {
                    fragment.checkEmptyItemsScroll()
                }
            }
        }
    }
}
