/*
 * Ignores the value it receives and shows the general error string in a snackbar; SurveySubmitter
 * passes it as the submission's error handler.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.zoo.R

class ErrorMessageConsumer<T : Any>(private val viewModel: OrderProblemsViewModel) : Consumer<T> {
    override fun accept(t: T) {
        viewModel.navigator.showSnackbarText(
            viewModel.resourceManager.getString2(R.string.soft_general_error),
            true
        )
    }
}
