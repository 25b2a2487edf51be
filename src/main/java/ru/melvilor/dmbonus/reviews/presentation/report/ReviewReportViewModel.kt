/*
 * Builds the screen for reporting a review: a toolbar, one main send button, and a list of content
 * items made of a title, one radio item per report reason and a free-text input. The reason list
 * is fixed at construction from the navigation arguments. Picking a radio item stores the reason
 * and rebuilds the whole content list. The send button passes the stored reason, the arguments and
 * the text to the interactor, then pops the screen.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.ReviewReportArgs
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R as ZooR
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class ReviewReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val reviews3Interactor: ReviewsInteractor,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
) : BaseViewModel() {

    /**
     * Read once from saved state under "KEY_ARGS"; null when the key is absent. It is passed
     * unchanged to the interactor on send.
     */
    val args: ReviewReportArgs? = savedStateHandle.get<ReviewReportArgs>("KEY_ARGS")

    /**
     * The MutableStateFlow is not kept in a field, so this toolbar state cannot change after
     * construction.
     */
    val toolbarState: StateFlow<DmToolbar.ToolbarState> =
        MutableStateFlow(
            DmToolbar.ToolbarState(
                navigationIcon = R.drawable.ic_24_cross,
                onBackClick = BackClickHandler(this),
                type = DmToolbar.Type.CART_CENTER
            )
        ).asStateFlow()

    /**
     * Like the toolbar, this flow has no retained mutable source, so the button never changes; its
     * click always goes to onSendButtonClick.
     */
    val mainButtonState: StateFlow<MainButtonContainer.State> =
        MutableStateFlow<MainButtonContainer.State>(
            MainButtonContainer.State.Single(
                button = ButtonItem.State(
                    id = "",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(ZooR.string.new_reviews_write_send_report),
                    onClick = ::onSendButtonClick,
                    width = ViewDimension.MatchParent
                )
            )
        ).asStateFlow()

    /**
     * buildContent replaces this whole list on every rebuild rather than editing items in place.
     */
    val contentState = MutableStateFlow<List<Any>>(listOf())
    val contentStateFlow = contentState.asStateFlow()

    /**
     * The list order sets the order of the radio items and which one is marked last.
     */
    private val reasons = if (args is ReviewReportArgs.ByReview) {
        listOf(
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_bad_question_answer),
                ReportReason.MESSAGE_MISLEADING
            ),
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_very_bad_review),
                ReportReason.INAPPROPRIATE_CONTENT
            ),
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_other_bad_review),
                ReportReason.OTHER
            ),
        )
    }
    else {
        listOf(
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_bad_question_answer),
                ReportReason.MESSAGE_MISLEADING
            ),
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_very_bad_review),
                ReportReason.INAPPROPRIATE_CONTENT
            ),
            ReportReasonData(
                resManager.getString(ZooR.string.new_reviews_other_bad_review),
                ReportReason.OTHER
            ),
        )
    }

    /**
     * Starts as the first reason's type, so the first radio item is checked before the user picks
     * anything.
     */
    private var selectedReason: ReportReason = ReportReason.MESSAGE_MISLEADING

    /**
     * Sent as the report text; it starts as null.
     */
    private var lastInput: String? = null

    /**
     * Property initializers and init blocks run in declaration order. This block must stay below
     * reasons and selectedReason, or buildContent would read them before they are set.
     */
    init {
        buildContent()
    }

    data class ReportReasonData(val title: String, val type: ReportReason)


    /**
     * With three reasons this yields five items: the title, three radio items and the input.
     * lastIndex is 2, so only the third radio gets isLast = true.
     */
    private fun buildContent() {
        contentState.value = mutableListOf<Any>().apply {
            add(
                TitleItem.State(
                    text = "\u0416\u0430\u043b\u043e\u0431\u0430 \u043d\u0430 \u043e\u0442\u0437\u044b\u0432",
                    subtitle = resManager.getString(ZooR.string.new_reviews_write_send_report),
                    valueTextColor = ColorValue.Res(ZooR.color.baselight5),
                    padding = DpRect(0.dp, 8.dp, 0.dp, 16.dp),
                    valueTextStyle = ZooR.style.Bold_160B_Black
                )
            )
            
            // For an empty reason list this is -1, so no item matches and none is marked last.
            val lastIndex = reasons.lastIndex
            addAll(
                reasons.mapIndexed { index, reportReasonData ->
                    RadioItem.State(
                        key = "reason_${reportReasonData.type.value}",
                        style = RadioItem.Style.Simple,
                        title = reportReasonData.title,
                        isLast = index == lastIndex,
                        isSelected = selectedReason == reportReasonData.type,
                        padding = Dimens2.reasonItemPadding,
                        value = reportReasonData.type,
                        onClick = ::onClickReasonRadioItem
                    )
                }
            )
            // The input is multi-line and capped at 99 characters. Its height of 125 dp is
            // converted to pixels.
            add(
                InputItem.State(
                    key = "input_reason",
                    hint = resManager.getString(ZooR.string.new_reviews_report_tell_about_problem),
                    gravity = Gravity.TOP,
                    padding = Dimens2.inputItemPadding,
                    imeOptions = EditorInfo.IME_ACTION_DONE,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                    maxLength = 99,
                    isSingleLine = false,
                    isClearIconVisible = false,
                    contentReference = ContentClickReference(this@ReviewReportViewModel),
                    height = 125.dpToPx()
                )
            )
        }
    }

    /**
     * The cast holds because buildContent sets each radio item's value to its reason's type. A
     * full rebuild is what moves the checked mark to the new item.
     */
    private fun onClickReasonRadioItem(state: RadioItem.State) {
        selectedReason = state.value as ReportReason
        buildContent()
    }

    /**
     * Inside the launched block, nav.pop runs only after sendReportOnReview returns normally; if
     * the call throws, the screen stays open.
     */
    private fun onSendButtonClick(state: ButtonItem.State) {
        safeLaunchWithProgress {
            reviews3Interactor.sendReportOnReview(
                reportReason = selectedReason,
                args = args,
                text = lastInput
            )
            nav.pop()
        }
    }
}
