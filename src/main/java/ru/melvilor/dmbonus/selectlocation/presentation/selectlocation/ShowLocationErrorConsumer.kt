/*
 * Handles a failed location save by showing the generic error string in a snackbar.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.zoo.R

internal class ShowLocationErrorConsumer<T : Any> constructor(private val viewModel: SelectLocationViewModel) : Consumer<T> {
    override fun accept(it: T) {
        // Any value that is not a Throwable makes this cast throw.
        it as Throwable

        viewModel.nav.showSnackbarText(viewModel.resManager.getString(R.string.general_error), false)
        it.toString()
        AppLogger.Level.v
    }
}
