/*
 * Suspend callback that sends a services form through the chapter view model: it shows progress,
 * then on ERROR a snackbar and the Idle state, and otherwise reloads the chapter and calls
 * submitFormById with the form's id.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormData
import ru.melvilor.dmbonus.servicesjournal.domain.SubmitStatus
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class SendServicesFormLambda(private val viewModel: ChapterViewModel, private val formData: ServicesFormData) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Progress is set before the suspending send, so it holds while the request runs.
        viewModel.requestState.value = RequestState.Progress()
        when (viewModel.sendFormData(formData, false)) {
            SubmitStatus.ERROR -> {
                viewModel.navigator.show(
                    DmSnackbarArgs(
                        text = viewModel.resManager.getString(R.string.services_send_form_error),
                        backgroundColorRes = R.color.colorAmethyst
                    )
                )
                viewModel.requestState.value = RequestState.Idle
            }
            else -> {
                // Any status other than ERROR counts as success; ready is cleared and page is
                // reset to 0 before the reload.
                viewModel.ready = false
                viewModel.page = 0
                viewModel.loadChapterPage()
                viewModel.submitFormById(formData.formId)
            }
        }
    }
}
