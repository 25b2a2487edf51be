/*
 * Runs when a page load is subscribed. It marks the given page as loading in the infinite list,
 * then sets the request state to progress from the list's current value.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.basepresentation.toProgress

class PageLoadingConsumer(private val viewModel: FavoritePosesViewModel, private val page: Int) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        viewModel.infinityData.toPageLoading(page)
        viewModel.requestState.toProgress(viewModel.infinityData.value)
    }
}
