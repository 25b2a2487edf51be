/*
 * Runs the email save on Dispatchers.Default and then updates the email view model with the
 * outcome. In both outcomes requestState goes back to Idle and the screen items are rebuilt before
 * any navigation or error snackbar.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.analytics2api.userproperty.UserProperty
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class ConfirmEmailCoroutine(private val viewModel: ECheckEmailViewModel) {
    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.Default) { ConfirmEmailSaveCoroutine(viewModel)() }
        }.onSuccess {
            viewModel.requestState = RequestState.Idle
            viewModel.buildScreenItems()
            // Only on success are digital cheques marked enabled in analytics and as a SNOW_PLOW
            // user property; then this screen is popped and the success screen is opened.
            with(viewModel.analyticsPropertiesDelegate) {
                analytics.setDigitalChequesEnabled(true)
                userParamAnalytics.trackerProvider.setProperty(TrackerType.SNOW_PLOW, UserProperty.DIGITAL_CHEQUES_ENABLED, true)
            }
            viewModel.navigator.pop()
            viewModel.echecksRouter.openSuccessfulSentEmail()
        }.onFailure {
            // Cancellation is rethrown so that runCatching does not treat it as an ordinary error.
            if (it is CancellationException) throw it
            viewModel.requestState = RequestState.Idle
            viewModel.buildScreenItems()
            viewModel.navigator.showSnackbar(viewModel.resourceManager.getString(R.string.general_toast_error))
        }
    }
}
