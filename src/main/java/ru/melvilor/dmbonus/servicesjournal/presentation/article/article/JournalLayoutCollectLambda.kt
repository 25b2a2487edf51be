/*
 * Suspend function object that collects a flow of recycler item lists and passes each list to a
 * JournalLayoutCollector for the given fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class JournalLayoutCollectLambda(
    val flow: Flow<List<RecyclerItem>>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(JournalLayoutCollector(fragment))
    }
}
