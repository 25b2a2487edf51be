/*
 * Reports any search failure as a generic error snackbar from string resources, ignoring the
 * throwable's details.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.zoo.R

class SearchErrorConsumer<T>(
    private val presenter: EditAddressViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.navigator.showSnackbarText(
            presenter.resourceManager.getString(R.string.general_toast_error),
            true
        )
    }
}
