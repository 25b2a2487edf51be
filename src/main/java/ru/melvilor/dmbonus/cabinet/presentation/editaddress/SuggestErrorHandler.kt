/*
 * Serves as an Rx error-to-Single function. For any throwable it shows a snackbar with the general
 * error text, an error icon on the right and an amethyst background. It then returns a Single of
 * an empty list, so the stream goes on without an error.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs

internal class SuggestErrorHandler<T : Any, R : Any>(
    private val presenter: EditAddressViewModel,
    private val message: String,
) : Function<Throwable, Single<List<Any>>> {
    override fun apply(throwable: Throwable): Single<List<Any>> {
        // The message argument is used only as the snackbar id; the visible text is always the
        // general error string.
        presenter.navigator.showDmSnackbar(
            args = DmSnackbarArgs(
                id = message,
                message = presenter.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_toast_error),
                iconResRight = ru.melvilor.dmbonus.ui.R.drawable.ic_error_small,
                backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorAmethyst,
            )
        )
        // The empty list takes the place of the error, so downstream receives no items instead of
        // a failure.
        return Single.just(listOf())
    }
}
