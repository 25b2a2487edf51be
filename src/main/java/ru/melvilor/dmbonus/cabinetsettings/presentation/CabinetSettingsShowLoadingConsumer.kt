/*
 * An RxJava Consumer of a Disposable, matching doOnSubscribe's signature, that turns on the view
 * model's progress indicator.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class CabinetSettingsShowLoadingConsumer(
    private val viewModel: CabinetSettingsViewModel
): Consumer<Disposable> {

    /**
     * The Disposable is not read or stored; receiving it only triggers showing progress.
     */
    override fun accept(disposable: Disposable) {
        viewModel.setProgressVisible(true)
    }
}
