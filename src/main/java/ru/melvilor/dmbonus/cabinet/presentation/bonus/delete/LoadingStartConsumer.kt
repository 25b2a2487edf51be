/*
 * Asks the presenter's view to show loading when handed a subscription's Disposable, which itself
 * is ignored.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingStartConsumer(private val viewModel: BonusDeletePresenter) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.view.showLoading()
    }
}
