/*
 * The view model builds the action menu of a bottom sheet about one question or one answer, taking
 * its arguments from the saved state under "KEY_ARGS". start() combines those arguments with the
 * sign-in state to pick share, report and delete rows, then adds a padding item and publishes the
 * list through recyclerState. Every row's click handler reads the same args. Share opens a product
 * question URL, report navigates to a report screen, and delete shows a confirmation dialog whose
 * positive button runs deleteReview. After a successful deletion the sheet shows a snackbar, sends
 * a flag through the exchanger and pops itself.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarModel
import ru.melvilor.dmbonus.nav.model.newreview.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.nav.model.newreview.ReviewReportArgs
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.Sites
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

@HiltViewModel
class QuestionBottomSheetViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val reviews3Interactor: Reviews3Interactor,
    private val authStateInteractor: AuthStateInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel() {

    /**
     * Set to true before the delete request and never reset here, so after the first confirmed
     * attempt, whether it succeeded or failed, deleteClicked no longer opens the dialog.
     */
    private var wasReviewTryToDelete = false
    /**
     * Nullable. When the handle has no value under "KEY_ARGS", start() builds no list, so no rows
     * exist to click.
     */
    private var args = savedStateHandle.get<QuestionBottomSheetArgs>("KEY_ARGS")

    /**
     * Starts empty, so the sheet shows no rows until start() assigns the built list.
     */
    private val _recyclerState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val recyclerState: StateFlow<List<RecyclerItem>> = _recyclerState.asStateFlow()

    /**
     * The dialog title depends only on the args subtype (question or answer) and is null when args
     * is null.
     */
    private fun deleteClicked(state: CategoryItem.State) {
        val title = args?.let {
            resManager.getString(
                when (it) {
                    is QuestionBottomSheetArgs.ByQuestion -> R.string.question_bottom_sheet_delete_alert_dialog_question_title
                    is QuestionBottomSheetArgs.ByAnswer -> R.string.question_bottom_sheet_delete_alert_dialog_answer_title
                }
            )
        }
        val positiveText = resManager.getString(R.string.delete)
        val negativeText = resManager.getString(R.string.cancel)
        // This guard stops a second dialog, and so a second delete request for the same id, once a
        // deletion has been attempted.
        if (!wasReviewTryToDelete) {
            nav.showDialog(title = title, positiveAnswer = positiveText, negativeAnswer = negativeText, positiveListener = ::deleteReview)
        }
    }

    /**
     * Runs as the dialog's positive listener, and the request is launched in viewModelScope.
     */
    private fun deleteReview() {
        viewModelScope.launch {
            try {
                // The flag is set before the request, so a failing request also keeps the dialog
                // from reopening.
                wasReviewTryToDelete = true
                args?.let {
                    // The delete row is only built when isOwnReview is true, and this check
                    // repeats that condition before calling the interactor.
                    if (it.isOwnReview()) {
                        when (it) {
                            is QuestionBottomSheetArgs.ByQuestion -> reviews3Interactor.deleteQuestion(it.id)
                            is QuestionBottomSheetArgs.ByAnswer -> reviews3Interactor.deleteAnswer(it.id)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any thrown error is passed to the general handler, printed and shown as an error
                // message. return@launch then skips the snackbar, the exchanger notification and
                // the pop, so the sheet stays open.
                generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                e.printStackTrace()
                nav.showMessage(resManager.getString(R.string.reviews_error), isErrorText = true)
                return@launch
            }
            args?.let {
                when (it) {
                    is QuestionBottomSheetArgs.ByQuestion -> {
                        // The snackbar key embeds the id; for example, id 42 gives
                        // "delete_question42_snackbar".
                        nav.showSnackbar(
                            DmSnackbarModel(
                                "delete_question${it.id}_snackbar",
                                resManager.getString(R.string.question_bottom_sheet_delete_question_success),
                                DmSnackbarModel.SnackbarStyle.SUCCESS
                            ),
                            dismissOnClick = true
                        )
                        // Sends true under "ARG_QUESTION_DELETE" so code subscribed to that key on
                        // the exchanger can react to the deletion.
                        exchanger.send("ARG_QUESTION_DELETE", true)
                    }
                    is QuestionBottomSheetArgs.ByAnswer -> {
                        nav.showSnackbar(
                            DmSnackbarModel(
                                "delete_answer${it.id}_snackbar",
                                resManager.getString(R.string.question_bottom_sheet_delete_answer_success),
                                DmSnackbarModel.SnackbarStyle.SUCCESS
                            ),
                            dismissOnClick = true
                        )
                        // The answer branch sends its flag under a separate key,
                        // "ARG_ANSWER_DELETE".
                        exchanger.send("ARG_ANSWER_DELETE", true)
                    }
                }
            }
            // The pop is reached only when no exception was thrown, and it also runs when args is
            // null.
            nav.pop()
        }
    }

    /**
     * Maps the sheet args to the matching ReviewReportArgs subtype with the same id; null args
     * fall into else and nothing happens.
     */
    private fun reportClicked(state: CategoryItem.State) {
        when (val argsNo = args) {
            is QuestionBottomSheetArgs.ByQuestion -> {
                nav.navigate(ReviewReportArgs.ByQuestion(argsNo.id))
            }
            is QuestionBottomSheetArgs.ByAnswer -> {
                argsNo.id
                nav.navigate(ReviewReportArgs.ByAnswer(argsNo.id))
            }
            else -> {}
        }
    }

    /**
     * Only question args can be shared: answer args fail the safe cast and no URL opens. For
     * example, productId 7 and id 42 give Sites.mainSprutUrl +
     * "/product/index/id/7/questions/?question=42".
     */
    private fun shareClicked(state: CategoryItem.State) {
        (args as? QuestionBottomSheetArgs.ByQuestion)?.let { questionByQuestion ->
            val link =
                Sites.mainSprutUrl + "/product/index/id/${questionByQuestion.productId}/questions/?question=${questionByQuestion.id}"
            nav.openUrl(link)
        }
    }

    override fun start() {
        args?.let { args ->
            val showReport = authStateInteractor.isAuthorized() && !args.isOwnReview()
            val showDelete = authStateInteractor.isAuthorized() && args.isOwnReview()
            val list = mutableListOf<RecyclerItem>()
            // The share row is added only for question args.
            if (this.args is QuestionBottomSheetArgs.ByQuestion) {
                list.add(CategoryItem.State(
                    key = "shareItem",
                    text = resManager.getString(R.string.question_bottom_sheet_open_chooser),
                    icon = ImageState(
                        ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_share_android),
                        RE_32_32
                    ),
                    showArrow = false,
                    showBadge = showReport || showDelete,
                    backgroundColor = Colors.WHITE,
                    onClick = ::shareClicked
                ))
            }
            if (showReport) {
                list.add(
                    CategoryItem.State(
                        key = "reportItem",
                        text = resManager.getString(R.string.question_bottom_sheet_report),
                        icon = ImageState(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_attention),
                            RE_32_32
                        ),
                        showArrow = false,
                        showBadge = showDelete,
                        backgroundColor = Colors.WHITE,
                        onClick = ::reportClicked
                    )
                )
            }
            // The delete row's icon is tinted with R.color.focus, and a click goes through
            // deleteClicked's confirmation rather than deleting at once.
            if (showDelete) {
                list.add(
                    CategoryItem.State(
                        key = "deleteItem",
                        text = resManager.getString(R.string.question_bottom_sheet_delete_question),
                        icon = ImageState(
                            ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                            RE_32_32,
                            ColorValue.Res(R.color.focus)
                        ),
                        showArrow = false,
                        showBadge = false,
                        backgroundColor = Colors.WHITE,
                        onClick = ::deleteClicked
                    )
                )
            }

            // A transparent EmptyItem is always appended last, so the list is never empty whenever
            // args exist.
            list.add(
                EmptyItem.State(
                    key = "question_bottom_sheet_padding",
                    backgroundColor = Colors.TRANSPARENT
                )
            )

            // The whole list is assigned in one step, so collectors receive the finished list
            // rather than partial states.
            _recyclerState.value = list
        }
    }

}
