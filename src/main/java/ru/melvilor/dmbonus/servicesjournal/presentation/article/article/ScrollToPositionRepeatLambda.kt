/*
 * Suspend function object that runs ScrollToPositionCollectLambda under repeatOnLifecycle, so
 * scroll positions are collected only while the owner is at or above the given state.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScrollToPositionRepeatLambda(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<Int?>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state, ScrollToPositionCollectLambda(flow, fragment))
    }
}
