/*
 * Suspend callback taking a coroutine scope that reloads the chapter page through the given view
 * model.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

import kotlinx.coroutines.CoroutineScope

internal class ChapterRefreshLambda(private val viewModel: ChapterViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadChapterPage()
    }
}
