/*
 * Shows a snackbar with the error button text from the view model's resources whenever a flow
 * fails; the throwable itself is not read.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.zoo.R

internal class ErrorHandlerLambda(
    private val viewModel: RaffleBannerViewModel
) {
    suspend operator fun FlowCollector<*>.invoke(throwable: Throwable) {
        with(viewModel) {
            navigation.showSnackbarText(
                resManager.getString2(R.string.error_button_text),
                false
            )
        }
    }
}
