/*
 * Shows the prepared snackbar through the navigator when the delay timer emits. The Long is only
 * cast, and its value is not used.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs

internal class SnackbarShowConsumer<T : Any>(private val viewModel: DeliveryFilterViewModel,
                              private val snackbar: DmSnackbarArgs
) :
    Consumer<T> {
    override fun accept(result: T) {
        result as Long
        viewModel.navigator.showDmSnackbar(snackbar)
    }
}
