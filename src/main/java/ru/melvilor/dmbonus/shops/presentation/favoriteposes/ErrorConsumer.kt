/*
 * Handles a failed page load: it logs the throwable, then shows an error on the view model's
 * request state whose retry reloads the current page.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger

class ErrorConsumer(private val viewModel: FavoritePosesViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logException(t)
        viewModel.requestState.showError(viewModel.resManager) {
            viewModel.loadPage(viewModel.page)
        }
    }
}
