/*
 * On an error, runs the given showError callback, then shows the generic error text as a snackbar
 * through the view model's navigator.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.zoo.R

class ErrorFallbackConsumer(
    val showError: () -> Unit,
    val viewModel: OrderRateViewModel2,
) :
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        showError.invoke()
        viewModel.nav.showSnackbarText(
            viewModel.resManager.getString2(R.string.soft_general_error),
            true
        )
    }
}
