/*
 * Gives read-write access to a ProductPageViewModel's goodsDisposable through a separate object.
 */
package ru.melvilor.dmbonus.presentation.productpage

import io.reactivex.rxjava3.disposables.Disposable

internal class ProductPageViewModelGoodsDisposableReference(private val receiver: ProductPageViewModel) {
    /**
     * Holds no copy; every access reads or writes the receiver's field.
     */
    var goodsDisposable: Disposable?
        get() = receiver.goodsDisposable
        set(value) {
            receiver.goodsDisposable = value
        }
}
