/*
 * Builds the action rows for a bottom sheet opened on a question or an answer, and runs the action
 * the user picks. start reads the arguments from the saved state, uses authorization and
 * authorship to decide which rows appear, and publishes them through state. Row clicks either
 * share a link, open a report screen, or show a confirmation dialog whose positive button starts
 * deletion. Deletion runs in viewModelScope, reports any error, shows a snackbar, writes a flag
 * into the data mediator and closes the sheet on success. deleteClicked and the delete coroutine
 * share the deleteInProgress flag.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class QuestionBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    val nav: AppNavigator,
    val navShare: ru.melvilor.dmbonus.navigation.common.api.TextNavigator,
    val navDialog: ru.melvilor.dmbonus.navigation.common.api.DialogNavigator,
    val navReview: ReviewsNavigator,
    val exchanger: DataMediator,
    val resManager: ResourceManager,
    val reviews3Interactor: ReviewsRepository,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val generalExceptionHandlerDelegate: ErrorReporter,
) : DelegatingViewModel(
    savedStateHandle = savedStateHandle
) {

    /**
     * Null when nothing is stored under "KEY_ARGS". In that case start publishes no rows and share
     * and report do nothing, but deleteClicked still shows a dialog, with a null title.
     */
    val args = savedStateHandle.get<ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs>("KEY_ARGS")

    /**
     * Starts as an empty list, so the sheet shows no rows until start assigns the built list.
     */
    private val _state: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(listOf())
    val state = _state.asStateFlow()

    /**
     * Set when a confirmed delete begins and cleared only when it fails. While it is true,
     * deleteClicked shows no dialog.
     */
    var deleteInProgress = false

    /**
     * Does all its work inside args?.let, so with null args state stays empty. Rows are appended
     * in a fixed order: share, report, delete, then padding.
     */
    override fun start() {

        args?.let { args ->

            val isAuthorized = isAuthorizedUseCase.execute()

            // The two flags are never both true. An unauthorized user gets neither, an authorized
            // author gets delete only, and an authorized non-author gets report only.
            val showReport = isAuthorized && !args.isCurrentCustomerAuthor
            val showDelete = isAuthorized && args.isCurrentCustomerAuthor

            val items: ArrayList<RecyclerItem> = ArrayList()

            // Only a question gets a share row, because the link in shareClicked needs the
            // productId and id of a ByQuestion.
            if (args is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion) {
                // The divider shows only when another action row follows. For example, a
                // ByQuestion opened by an authorized author gets share (divider) and then delete
                // (no divider).
                items.add(
                    ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State(
                        id = "shareItem",
                        title = ru.melvilor.dmbonus.uikit.base.TextValueState(
                            value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_open_chooser)
                        ),
                        image = ru.melvilor.dmbonus.uikit.base.ImageState(
                            value = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android),
                            resizableState = ru.melvilor.dmbonus.uikit.base.RE_32_32,
                        ),
                        trailingIcon = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                        hasDivider = showReport || showDelete,
                        onClick = ::shareClicked,
                        paddings = DpRectPresets.presetRect080,
                    )
                )
            }

            // A ByAnswer opened by an authorized non-author yields only this row, with no divider,
            // because showDelete is false.
            if (showReport) {
                items.add(
                    ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State(
                        id = "reportItem",
                        title = ru.melvilor.dmbonus.uikit.base.TextValueState(
                            value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_report)
                        ),
                        image = ru.melvilor.dmbonus.uikit.base.ImageState(
                            value = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_attention),
                            resizableState = ru.melvilor.dmbonus.uikit.base.RE_32_32,
                        ),
                        trailingIcon = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                        hasDivider = showDelete,
                        onClick = ::reportClicked,
                        paddings = DpRectPresets.presetRect080,
                    )
                )
            }

            // This is the only row that tints its icon, using the focus_normal color. It is always
            // last among the actions, so it never has a divider.
            if (showDelete) {
                items.add(
                    ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State(
                        id = "deleteItem",
                        title = ru.melvilor.dmbonus.uikit.base.TextValueState(
                            value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_delete_question)
                        ),
                        image = ru.melvilor.dmbonus.uikit.base.ImageState(
                            value = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                            resizableState = ru.melvilor.dmbonus.uikit.base.RE_32_32,
                            colorFilter = ru.melvilor.dmbonus.uikit.base.ImageColorFilterState.TintMatrix(
                                ru.melvilor.dmbonus.uikit.base.ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.focus_normal),
                                true
                            )
                        ),
                        trailingIcon = ru.melvilor.dmbonus.uikit.ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                        hasDivider = false,
                        onClick = ::deleteClicked,
                        paddings = DpRectPresets.presetRect080,
                    )
                )
            }

            // Always appended, so even an unauthorized user viewing an answer gets a one-item list
            // made of this padding alone.
            items.add(
                ru.melvilor.dmbonus.ui.empty.EmptyItem.State(
                    id = "question_bottom_sheet_padding",
                    padding = DpRectPresets.presetRect027
                )
            )

            // One assignment publishes the whole list, so collectors never see a partly built
            // list.
            _state.value = items
        }
    }

    /**
     * The clicked item is not read. The safe cast turns the call into a no-op unless args is a
     * ByQuestion.
     */
    private fun shareClicked(item: ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State) {
        (args as? ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion)?.let {
            // The link joins the configured site URL, the product id and the question id. For
            // product 5 and question 9 the path ends "/product/index/id/5/questions/?question=9".
            navShare.showSimple(text = "${AppConfig.siteUrl}/product/index/id/${it.productId}/questions/?question=${it.id}")
        }
    }

    private fun reportClicked(item: ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State) {
        args?.let {
            // Each args subtype maps to the report args of the same kind, carrying the same id.
            when (it) {
                is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion -> {
                    navReview.openReviewReport(ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs.ByQuestion(it.id))
                }
                is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByAnswer -> {
                    navReview.openReviewReport(ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs.ByAnswer(it.id))
                }
            }
        }
    }

    private fun deleteClicked(item: ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem.State) {
        // The dialog title depends on whether a question or an answer is being deleted.
        val title = args?.let {
            resManager.getString(
                when (it) {
                    is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion -> ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_delete_alert_dialog_question_title
                    is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByAnswer -> ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_delete_alert_dialog_answer_title
                }
            )
        }
        val positive = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.delete)
        val negative = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cancel)

        // The button labels are resolved before this check, but the dialog appears only while no
        // delete has started or after the last one failed.
        if (!deleteInProgress) {
            navDialog.showDialog(
                title = title,
                positiveText = positive,
                negativeText = negative,
                onPositive = ::deleteReview,
            )
        }
    }

    /**
     * Passed to the dialog as onPositive, so it runs only after the user confirms.
     */
    private fun deleteReview() {
        viewModelScope.launch {

            // Wraps the interactor call so a thrown error becomes Result.failure and is handled
            // below.
            val result = try {
                // This flag is set here and cleared only on failure, so after a successful
                // confirmed delete, deleteClicked no longer opens the confirmation dialog.
                deleteInProgress = true

                Result.success(
                    args?.let {
                        // Authorship is checked again here. If the customer is not the author, no
                        // delete call is made, yet the result is still a success and the success
                        // branch runs.
                        if (it.isCurrentCustomerAuthor) {
                            when (it) {
                                is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion -> reviews3Interactor.deleteQuestion(it.id)
                                is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByAnswer -> reviews3Interactor.deleteAnswer(it.id)
                            }
                        }
                    }
                )
            } catch (e: Throwable) {
                // The error is reported as unhandled and traced to a file before being turned into
                // a failure result.
                generalExceptionHandlerDelegate.reportError(
                    throwable = e,
                    methodRef = CallerFinder.findCaller(),
                    isHandled = false,
                    traceToFile = true
                )
                Result.failure(e)
            }

            // Clearing the flag on failure lets the next delete click open the dialog again, so
            // the user can retry.
            result.onFailure {
                it.printStackTrace()
                deleteInProgress = false
                nav.showSnackbar(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.reviews_error))
            }.onSuccess {
                args?.let {
                    when (it) {
                        is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByQuestion -> {
                            // The snackbar id includes the entity id. For question 42 it is
                            // "delete_question42_snackbar".
                            nav.showSnackbarItem(
                                ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs(
                                    id = "delete_question${it.id}_snackbar",
                                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_delete_question_success),
                                    theme = ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs.SnackbarType.SUCCESS
                                )
                            )
                            // Writes true under "ARG_QUESTION_DELETE" in the data mediator, for
                            // any code that reads that key.
                            exchanger.setValueForKey(true, "ARG_QUESTION_DELETE")
                        }
                        is ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs.ByAnswer -> {
                            nav.showSnackbarItem(
                                ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs(
                                    id = "delete_answer${it.id}_snackbar",
                                    title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.question_bottom_sheet_delete_answer_success),
                                    theme = ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs.SnackbarType.SUCCESS
                                )
                            )
                            // The answer case writes to its own key, "ARG_ANSWER_DELETE", so
                            // readers can tell the two kinds of deletion apart.
                            exchanger.setValueForKey(true, "ARG_ANSWER_DELETE")
                        }
                    }
                }

                // Closes the sheet after any success, including when args is null and nothing was
                // deleted.
                nav.pop()
            }
        }
    }
}
