/*
 * Mutable property reference bound to one view model's basketDisposable, so code expecting a
 * KMutableProperty0 can read and replace that disposable.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Ссылка на свойство basketDisposable модели.
 */
internal class BasketDisposableReference(
    viewModel: BasketListViewModel,
) : MutablePropertyReference0Impl(
    viewModel,
    BasketListViewModel::class.java,
    "basketDisposable",
    "getBasketDisposable()Lio/reactivex/rxjava3/disposables/Disposable;",
    0,
) {
    /**
     * Both accessors cast receiver back to the view model; set throws ClassCastException for a
     * non-null value that is not a Disposable.
     */
    override fun get(): Any? = (receiver as BasketListViewModel).basketDisposable
    override fun set(value: Any?) {
        (receiver as BasketListViewModel).basketDisposable = value as Disposable?
    }
}
