/*
 * Sends a report on an answer, question or review through the view model's interactor, passing the
 * typed text and the reason that ReportReasonSelectionHandler stored. It then tells the user the
 * result with a snackbar. runCatching catches any exception from sending, and onFailure reports,
 * logs and shows it, so invoke returns normally.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class SubmitReviewReportCoroutine(private val viewModel: ReportViewModel) {
    suspend operator fun invoke() {
        runCatching<Unit> {
            val interactor = viewModel.reviews3Interactor

            // The args subtype decides which id parameter gets args.id. Null args send nothing and
            // still reach the success snackbar.
            when (val args = viewModel.args) {
                is ReviewReportArgs.ByAnswer -> interactor.sendReport(
                    answerId = args.id,
                    text = viewModel.reasonText,
                    reason = viewModel.reason
                )
                is ReviewReportArgs.ByQuestion -> interactor.sendReport(
                    questionId = args.id,
                    text = viewModel.reasonText,
                    reason = viewModel.reason
                )
                is ReviewReportArgs.ByReview -> interactor.sendReport(
                    reviewId = args.id,
                    text = viewModel.reasonText,
                    reason = viewModel.reason
                )
                null -> {}
            }
        }.onFailure {
            viewModel.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            it.printStackTrace()
            with(viewModel) {
                // The user sees only a generic reviews error text. The exception details go to the
                // error reporter and the log.
                nav.showSnackbarText(
                    resManager.getString(R.string.reviews_error),
                    animated = true
                )
            }
        }
            .onSuccess {
                // The success snackbar follows every non-throwing path.
                viewModel.nav.showSnackbarItem(
                    SnackbarItemArgs(
                        id = "report_question_snackbar",
                        title = with(viewModel) {
                            resManager.getString(R.string.all_tnanks_for_report)
                        },
                        theme = SnackbarItemArgs.SnackbarType.SUCCESS
                    )
                )
            }
    }


}
