/*
 * Suspend function object that runs JournalLayoutCollectLambda under repeatOnLifecycle. The item
 * flow is collected each time the owner reaches the given state, and collection is cancelled when
 * the owner drops below it.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class JournalLayoutRepeatLambda(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<List<RecyclerItem>>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state, JournalLayoutCollectLambda(flow, fragment))
    }
}
