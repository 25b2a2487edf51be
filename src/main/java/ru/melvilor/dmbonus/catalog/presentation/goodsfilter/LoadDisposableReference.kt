/*
 * Exposes the view model's loadDisposable as a get and set pair, so other code can read or replace
 * it.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import io.reactivex.rxjava3.disposables.Disposable

internal class LoadDisposableReference(
    private val viewModel: GoodsFilterViewModel
) {

    fun get() = viewModel.loadDisposable

    fun set(value: Disposable?) {
        viewModel.loadDisposable = value
    }
}
