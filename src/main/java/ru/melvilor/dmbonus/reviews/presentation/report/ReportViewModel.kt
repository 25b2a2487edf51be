/*
 * Backs the review report screen. It reads ReviewReportArgs from saved state and exposes toolbar,
 * send button and list states as flows. It keeps the chosen reason and the typed reason text as
 * mutable fields. updateItems builds a title, one radio per reason and a text field, and it marks
 * the radio whose type equals reason. The handlers it wires in write back to this model, and the
 * send button hands the model to SendReportReference.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.ReportReason
import ru.melvilor.dmbonus.reviews_api.nav.model.ReviewReportArgs
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as ZooR

@Suppress("RemoveRedundantQualifierName")
class ReportViewModel(
    savedStateHandle: SavedStateHandle,
    val nav: AppNavigator,
    val resManager: ResourceProvider,
    val reviews3Interactor: ReviewsRepository,
    val generalExceptionHandlerDelegate: ErrorReporter
) : DelegatingViewModel(savedStateHandle) {

    /**
     * args is null when saved state has no KEY_ARGS entry; the ByReview check then fails and
     * reasons takes the else list.
     */
    val args = savedStateHandle.get<ReviewReportArgs>("KEY_ARGS")

    /**
     * The cross closes the screen.
     */
    val toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            type = DmToolbar.Type.CART_CENTER,
            rightIcon = R.drawable.ic_24_cross,
            rightClicked = { nav.pop() }
        )
    ).asStateFlow()

    /**
     * The click goes to SendReportReference, which pops the screen and then submits the report in
     * this model's viewModelScope.
     */
    val buttonState = MutableStateFlow(
        MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "",
                text = resManager.getString(ZooR.string.new_reviews_write_send_report),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                width = ViewDimension.MatchParent,
                onClick = SendReportReference(this)
            )
        )
    ).asStateFlow()

    /**
     * Starts empty and is filled by updateItems during construction.
     */
    private val _itemsState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val itemsState: StateFlow<List<RecyclerItem>> = _itemsState.asStateFlow()

    /**
     * Each branch lists misleading message, inappropriate content and other, in that order; this
     * list order is the radio order on screen.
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
            )
        )
    } else {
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
            )
        )
    }
    /**
     * Defaults to MESSAGE_MISLEADING, so the first radio is the selected one in the initial list.
     */
    var reason = ReportReason.MESSAGE_MISLEADING
    /**
     * Stays null until the text field reports a value through ReportReasonListener, which writes
     * only when the text differs.
     */
    var reasonText: String? = null

    /**
     * This block must stay below reasons, reason and reasonText, because properties initialize in
     * declaration order and updateItems reads them.
     */
    init {
        updateItems()
    }

    /**
     * Rebuilds the whole list from the current reason and replaces the flow value. isSelected is
     * computed only here, so a change of reason shows on screen only after another call.
     */
    fun updateItems() {
        val items = mutableListOf<RecyclerItem>().apply {
            // The title reuses the send button's string and has a fixed literal id, so it keeps
            // the same identity across rebuilds.
            this += TitleItem.State(
                id = "Жалоба на отзыв",
                title = resManager.getString(ZooR.string.new_reviews_write_send_report),
                titleStyle = ZooR.style.Bold_160B_BaseDark,
                dmMargins = DpRect(0.dp, 8.dp, 0.dp, 16.dp)
            )

            val reasonState = reasons
            // hasDivider is false only for the last reason: with three reasons, indexes 0 and 1
            // get a divider and index 2 does not. Radio ids come from each reason type's value, so
            // the ids stay stable between rebuilds.
            this.addAll(reasonState.mapIndexed { index, reason ->
                RadioItem.State(
                    id = "reason_${reason.type.value}",
                    title = TextValueState(
                        value = reason.title,
                    ),
                    kind = RadioItem.Kind.Complex(),
                    isSelected = this@ReportViewModel.reason == reason.type,
                    hasDivider = index < reasonState.lastIndex,
                    data = reason.type,
                    onClick = ReportReasonSelectionHandler(this@ReportViewModel)
                )
            })

            // A multi-line field with sentence capitalisation and a Done action; each change
            // reaches ReportReasonListener, which updates reasonText.
            this += TextFieldItem.State(
                id = "input_reason",
                label = resManager.getString(ZooR.string.new_reviews_report_tell_about_problem),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                ime = EditorInfo.IME_ACTION_DONE,
                paddings = DpRectPresets.presetRect110,
                fill = TextFieldItemFill.AdditionalOutlined,
                size = TextFieldItemSize.CustomSize(),
                onValueChanged = ReportReasonListener(this@ReportViewModel),
            )
        }

        // The finished list is assigned in one step, so collectors never see a partly built list.
        _itemsState.value = items
    }

    /**
     * Pairs a localized title with a reason type; the type drives the radio id, its selection and
     * its data.
     */
    data class ReportReasonData(
        val title: String,
        val type: ReportReason,
    )
}
