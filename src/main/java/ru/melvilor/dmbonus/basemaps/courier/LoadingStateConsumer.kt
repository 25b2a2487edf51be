/*
 * An RxJava Consumer that ignores each emitted item and sets the view model's pin state to
 * LOADING.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Consumer

internal class LoadingStateConsumer<T : Any>(private val viewModel: CourierAddressViewModel) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.pinStateFlow.value = CourierAddressViewModel.MapPinState.LOADING
    }
}
