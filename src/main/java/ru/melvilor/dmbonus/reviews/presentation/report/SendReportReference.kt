/*
 * On a send button click, pops the report screen first and then launches
 * SubmitReviewReportCoroutine for this view model in its viewModelScope; the button state is
 * ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class SendReportReference(
    private val viewModel: ReportViewModel
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        val viewModel_ = viewModel
        viewModel_.nav.pop()
        viewModel_.viewModelScope.launch {
            SubmitReviewReportCoroutine(viewModel_)()
        }
    }
}
