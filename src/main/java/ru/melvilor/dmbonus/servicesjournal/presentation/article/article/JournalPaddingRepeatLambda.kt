/*
 * Suspend function object that runs JournalPaddingCollectLambda under repeatOnLifecycle.
 * Collection of the request state flow restarts each time the owner reaches the given state and is
 * cancelled when the owner drops below it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class JournalPaddingRepeatLambda(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<RequestState>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state, JournalPaddingCollectLambda(flow, fragment))
    }
}
