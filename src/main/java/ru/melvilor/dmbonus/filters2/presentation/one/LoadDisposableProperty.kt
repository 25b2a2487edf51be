/*
 * Exposes the view model's loadDisposable as a get/set pair; set only replaces the reference and
 * does not dispose the previous one.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.disposables.Disposable

class LoadDisposableProperty(private val presenter: FiltersSecondOneViewModel) {
    fun get(): Disposable? = presenter.loadDisposable

    fun set(disposable: Disposable?) { presenter.loadDisposable = disposable }
}
