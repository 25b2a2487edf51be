/*
 * Callback that calls the view model's reload when invoked.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

internal class RetryLoadFunction(private val receiver: ArticleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
