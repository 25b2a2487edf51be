/*
 * Drives a report screen where the user picks a reason and may type text before sending a
 * complaint about a question, answer or review. Screen content is exposed as three StateFlows: a
 * fixed toolbar, a single send button, and a recycler list that updateRecycler rebuilds from
 * reportReasonList and the current reportReason. Radio clicks change reportReason and rebuild the
 * list, while text edits only update reportText. The send button closes the screen, sends
 * reportText and reportReason to Reviews3Interactor with the id carried by the saved
 * ReviewReportArgs, and then shows a success or error snackbar.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.reviews3.questions.ReportReason
import ru.melvilor.dmbonus.nav.NavDialogs
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarModel
import ru.melvilor.dmbonus.nav.model.newreview.ReviewReportArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReviewReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val reviews3Interactor: Reviews3Interactor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel() {

    /**
     * Read once from the saved state under KEY_ARGS. It must be declared before reportReasonList:
     * Kotlin runs property initializers top to bottom, and createReportReasonList would otherwise
     * see null and fall into its else branch.
     */
    private var args: ReviewReportArgs? = savedStateHandle.get("KEY_ARGS")

    private val _toolbarState = MutableStateFlow(createToolbarState())
    val toolbarState: StateFlow<DmToolbar.ToolbarState> = _toolbarState.asStateFlow()

    private val _buttonContainerState = MutableStateFlow<MainButtonContainer.State>(createButtonContainerState())
    val buttonContainerState: StateFlow<MainButtonContainer.State> = _buttonContainerState.asStateFlow()

    /**
     * Starts empty and is filled by the init block. Each update replaces the whole list rather
     * than changing it in place.
     */
    private val _listState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val listState: StateFlow<List<RecyclerItem>> = _listState.asStateFlow()

    /**
     * Built once at construction, so its order, which is also the radio order on screen, never
     * changes afterwards.
     */
    private val reportReasonList: List<ReportReasonData> = createReportReasonList()

    /**
     * Stays null until the input reports a change, so a report sent without typing passes null
     * text to sendReport.
     */
    private var reportText: String? = null

    /**
     * This default means the first radio item starts checked before the user taps anything.
     */
    private var reportReason: ReportReason = ReportReason.MESSAGE_MISLEADING

    /**
     * Placed after all property declarations so that reportReasonList and reportReason are already
     * set when the first list is built. Moved above them, updateRecycler would read fields that
     * are not yet initialized.
     */
    init {
        updateRecycler()
    }

    /**
     * onClick is bound to onSendButtonClick, which receives the clicked ButtonItem.State but does
     * not read it.
     */
    private fun createButtonContainerState() = MainButtonContainer.State.Single(
        buttonView = ButtonItem.State(
            key = "",
            size = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            widthInfo = ViewDimension.MatchParent,
            text = resManager.getString(R.string.new_reviews_write_send_report),
            onClick = ::onSendButtonClick
        )
    )

    /**
     * Every args case, null included, yields three reasons in the order MESSAGE_MISLEADING,
     * INAPPROPRIATE_CONTENT, OTHER.
     */
    private fun createReportReasonList() =
        when(args) {
            is ReviewReportArgs.ByQuestion,
            is ReviewReportArgs.ByAnswer -> listOf(
                ReportReasonData(resManager.getString(R.string.new_reviews_bad_question_answer), ReportReason.MESSAGE_MISLEADING),
                ReportReasonData(resManager.getString(R.string.new_reviews_very_bad_review), ReportReason.INAPPROPRIATE_CONTENT),
                ReportReasonData(resManager.getString(R.string.new_reviews_other_bad_review), ReportReason.OTHER)
            )

            is ReviewReportArgs.ByReview -> listOf(
                ReportReasonData(resManager.getString(R.string.new_reviews_bad_question_answer), ReportReason.MESSAGE_MISLEADING),
                ReportReasonData(resManager.getString(R.string.new_reviews_very_bad_review), ReportReason.INAPPROPRIATE_CONTENT),
                ReportReasonData(resManager.getString(R.string.new_reviews_other_bad_review), ReportReason.OTHER)
            )

            else -> listOf(
                ReportReasonData(resManager.getString(R.string.new_reviews_bad_question_answer), ReportReason.MESSAGE_MISLEADING),
                ReportReasonData(resManager.getString(R.string.new_reviews_very_bad_review), ReportReason.INAPPROPRIATE_CONTENT),
                ReportReasonData(resManager.getString(R.string.new_reviews_other_bad_review), ReportReason.OTHER)
            )
        }

    /**
     * closeOnClick pops the navigator, the same exit that the send button takes before sending.
     */
    private fun createToolbarState() = DmToolbar.ToolbarState(
        closeOnClick = { nav.pop() },
        type = DmToolbar.Type.CART_CENTER,
        backIconImageId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross
    )

    /**
     * Only a ReportReason payload changes the selection, and any other data leaves reportReason
     * unchanged. The list is still rebuilt so that the checked marks match reportReason.
     */
    private fun onClickReasonRadioItem(state: RadioItem.State) {
        val data = state.data
        if (data is ReportReason) {
            reportReason = data
        }
        updateRecycler()
    }

    /**
     * Pops the screen first, then sends. Launching with NonCancellable keeps the job from being
     * cancelled along with viewModelScope, so the request and its snackbar still complete if the
     * view model is cleared after the pop.
     */
    private fun onSendButtonClick(state: ButtonItem.State) {
        nav.pop()
        viewModelScope.launch(NonCancellable) {
            // runCatching turns an exception from sendReport into a failed Result. Both onFailure
            // blocks then run in order, because each returns the same Result: the error goes to
            // the exception handler, is printed, and is shown as an error snackbar. onSuccess runs
            // only when nothing was thrown.
            runCatching {
                // The args subtype decides which named id parameter receives a.id. Copying args
                // into the local val lets the smart cast work, which it cannot do on the mutable
                // property.
                when(val a = args) {
                    is ReviewReportArgs.ByQuestion ->
                        reviews3Interactor.sendReport(
                            questionId = a.id,
                            text = reportText,
                            reason = reportReason
                        )

                    is ReviewReportArgs.ByAnswer ->
                        reviews3Interactor.sendReport(
                            answerId = a.id,
                            text = reportText,
                            reason = reportReason
                        )
                    is ReviewReportArgs.ByReview ->
                        reviews3Interactor.sendReport(
                            reviewId = a.id,
                            text = reportText,
                            reason = reportReason
                        )

                    else -> {}
                }
            }.onFailure { e ->
                generalExceptionHandlerDelegate.handleException(
                    e,
                    ErrorAnalyticsUtils.getErrorPlace(),
                    false,
                    true
                )
            }.onFailure { e ->
                e.printStackTrace()
                NavDialogs.SnackbarNavigator.showError(nav, resManager.getString(R.string.reviews_error), true)
            }.onSuccess {
                NavDialogs.SnackbarNavigator.show(
                    nav = nav,
                    model = DmSnackbarModel(
                        key = "report_question_snackbar",
                        title = resManager.getString(R.string.all_tnanks_for_report),
                        style = DmSnackbarModel.SnackbarStyle.SUCCESS,
                    ),
                    aboveBottomBar = true
                )
            }
        }
    }

    /**
     * Rebuilds the complete item list from the current state: a title, one radio per reason and
     * the text input. It then publishes the list in a single assignment.
     */
    private fun updateRecycler() {
        val itemList = ArrayList<RecyclerItem>()

        itemList.add(
            TitleItem.State(
                key = "Жалоба на отзыв",
                title = resManager.getString(R.string.new_reviews_write_send_report),
                padding = DpRect(0.dp, 8.dp, 0.dp, 16.dp),
                titleStyle = R.style.Bold_160B_Black,
                backgroundColor = ColorValue.Res(R.color.baselight5)
            )
        )

        // With three reasons, indices 0 and 1 get showSeparator true and index 2 gets false, so no
        // line is drawn under the last radio. cbChecked is true only for the item whose type
        // equals reportReason.
        itemList.addAll(
            reportReasonList.mapIndexed { index, item ->
                val isNotLast = index < reportReasonList.size - 1
                // The key comes from the reason's value, so each radio keeps the same key across
                // rebuilds.
                RadioItem.State(
                    key = "reason_${item.type.value}",
                    style = RadioItem.Style.Simple,
                    title = item.title,
                    cbChecked = reportReason == item.type,
                    padding = Colors.radioItemPadding,
                    showSeparator = isNotLast,
                    data = item.type,
                    onClick = ::onClickReasonRadioItem
                )
            }
        )

        // The input is created again on every rebuild, but its callback only writes reportText.
        // Typing therefore never calls updateRecycler or emits a new list.
        itemList.add(
            InputItem.State(
                key = "input_reason",
                topHint = resManager.getString(R.string.new_reviews_report_tell_about_problem),
                gravity = 48,
                padding = Colors.inputItemPadding,
                imeOptions = 6,
                inputType = 16385,
                maxLines = 99,
                isSingleLine = false,
                isClearable = false,
                inputMaxCharCount = DimensionUtils.dpToPx(125),
                onTextChanged = { _, s, _ ->
                    if (s != reportText) {
                        reportText = s
                    }
                }
            )
        )

        // Assigning a new list emits to listState collectors, and StateFlow skips the emission
        // only when the new list equals the current one.
        _listState.value = itemList
    }

    /**
     * Pairs a display string with the ReportReason it stands for. The type sets the radio key, the
     * checked state and the reason that is sent.
     */
    data class ReportReasonData(
        val title: String,
        val type: ReportReason
    )
}
