/*
 * RxJava subscription hook that switches the view model's loading flag on as soon as a
 * subscription starts.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LoadingShowConsumer<T>(
    private val viewModel: PersonalDataSettingsViewModel,
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel.setLoading(true)
    }
}
