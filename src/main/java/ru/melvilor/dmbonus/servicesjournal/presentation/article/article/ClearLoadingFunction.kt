/*
 * Callback that pops the view model's navigation stack when invoked.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

internal class ClearLoadingFunction(private val receiver: ArticleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigation.pop()
    }
}
