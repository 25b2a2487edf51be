package ru.melvilor.dmbonus.presentation.goodsfilter

import io.reactivex.rxjava3.disposables.Disposable

// Bound reference to the view model's loadDisposable property
internal class LoadDisposableProperty(private val viewModel: GoodsFilterViewModel) {
    fun getValue(): Disposable? = viewModel.loadDisposable
    fun setValue(value: Disposable?) {
        // This only replaces the reference. The previous disposable is not disposed here.
        viewModel.loadDisposable = value
    }
}
