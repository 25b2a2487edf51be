/*
 * Suspending job that shows the product form from the given data after an optional delay, then
 * updates the view model's load flags and job reference.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesShowFormData

internal class ApplyArticleStateJob(
    private val viewModel: ArticleViewModel,
    private val data: ServicesShowFormData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A forced load skips the wait; forceLoad is reset right after.
        if (!viewModel.forceLoad) {
            delay(data.delay)
        }
        viewModel.loadScheduled = true
        viewModel.forceLoad = false
        viewModel.navServices.showProductForm(data.formData)
        viewModel.loadJob = null
    }
}
