/*
 * On subscription, marks the card request as in progress and clears the current QR value before
 * new data arrives.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStartConsumer(private val viewModel: BonusMainViewModel) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.apply {
            cardRequestStateLiveData.value = RequestState.Progress()
            qrLiveData.value = null
        }
    }

}
