/*
 * Drives an order survey screen. start reads an order id and an OrderSurvey from the arguments.
 * updateUi then turns the survey into list items, a toolbar, an optional text field and an
 * optional button, each published through its own LiveData. Surveys of type "nps" show answers as
 * selectable buttons, and any other type shows radio items. Clicks from either kind go to
 * onAnswerSelected, which updates the shared selectedAnswer and isTextAnswerSelected fields and
 * calls updateUi again. The list and toolbar are rebuilt on every call, while the text field and
 * button states are created once and kept until the selection no longer needs them.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.ui.selectablebtn.SelectableButton
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderProblemsViewModel(
    @JvmField internal val navigator: AppNavigator,
    internal val ordersInteractor: OrdersUseCase,
    internal val exchanger: DataMediator,
    internal val resourceManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null when the arguments hold no "ORDER_ID_KEY" string.
     */
    internal var orderId: String? = null
    /**
     * While this is null, updateUi publishes an empty list and leaves the toolbar untouched.
     */
    internal var survey: OrderSurvey? = null
    /**
     * Compared by equality with each answer to mark it checked; null removes the button state.
     */
    internal var selectedAnswer: OrderSurveyAnswer? = null
    /**
     * True only while the selected answer's type is "text"; it decides whether a text field state
     * is published.
     */
    private var isTextAnswerSelected = false

    val answersLiveData = RecyclerRegularLiveData(emptyList())
    val toolbarLiveData = MutableLiveData<DmToolbar.ToolbarState>()
    @JvmField val textValueLiveData = MutableLiveData<String>()
    val textFieldLiveData = MutableLiveData<TextFieldItem.State>()
    val buttonLiveData = MutableLiveData<ButtonItem.State>()
    val booleanLiveData = MutableLiveData(false)
    /**
     * Read only when the button state is first built, to set its loading flag.
     */
    @JvmField val requestStateLiveData = MutableLiveData<RequestState>(RequestState.Idle)

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        orderId = arguments.getString("ORDER_ID_KEY", null)
        survey = BundleCompat.getParcelable(arguments, "ORDER_SURVEY", OrderSurvey::class.java)

        updateUi()
    }

    /**
     * Обработчик нажатия на кнопку ответа
     * Если повторное нажатие по выбранной кнопке ответа - сбрасываем значения а не сетим их тому же записи
     * */
    fun onAnswerSelected(newAnswer: OrderSurveyAnswer?) {
        // Tapping the selected answer again clears it, while tapping A and then B replaces A with
        // B; a null newAnswer also ends with no selection.
        if (selectedAnswer == newAnswer) {
            selectedAnswer = null
            isTextAnswerSelected = false
        } else {
            selectedAnswer = newAnswer
            isTextAnswerSelected = newAnswer?.type == "text"
            if (isTextAnswerSelected) {
                // Posted 100 ms later on the main looper, and only when a text answer becomes
                // selected.
                mainHandler.postDelayed(ProblemsRefreshRunnable(this), 100)
            }
        }
        updateUi()
    }

    /**
     * The field starts with whatever textValueLiveData holds at creation, has a 255 symbol limit,
     * capitalizes sentences and shows a Done action.
     */
    fun createTextFieldState() = TextFieldItem.State(
        id = "order_survey_text_field_view",
        value = textValueLiveData.value,
        size = TextFieldItemSize.CustomSize(),
        fill = TextFieldItemFill.AdditionalOutlined,
        onValueChanged = InputChangeHandler(this),
        paddings = DpRectPresets.presetRect004,
        onFocusChange = { booleanLiveData.value = it },
        label = resourceManager.getString(R.string.other_reason_order_cancellation_title),
        maxSymbols = 255,
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
        ime = EditorInfo.IME_ACTION_DONE
    )

    /**
     * The answer's value becomes the item id and the answer itself becomes the item data, which
     * the click lambda casts back before calling onAnswerSelected.
     */
    fun createAnswerItem(answer: OrderSurveyAnswer, isLast: Boolean): RadioItem.State {
        return RadioItem.State(
            id = answer.value,
            title = TextValueState(answer.description),
            kind = RadioItem.Kind.Complex(),
            isSelected = selectedAnswer == answer,
            paddings = DpRectPresets.presetRect008,
            data = answer,
            hasDivider = !isLast,
            onClick = { onAnswerSelected(it.data as OrderSurveyAnswer) }
        )
    }

    fun updateUi() {
        val result = ArrayList<RecyclerItem>()

        survey?.let {
            toolbarLiveData.value =
                DmToolbar.asBackAndTitle(ProblemsBackAction(this), it.title)

            for (i in it.availableAnswers.indices) {
                val answer = it.availableAnswers[i]
                val item =
                    if (it.type == "nps") {
                        SelectableButton.State(
                            id = answer.value,
                            title = answer.description,
                            obj = answer,
                            checked = selectedAnswer == answer,
                            padding = DpRect(
                                left = 24.dp,
                                top = 4.dp,
                                right = 24.dp,
                                bottom = 4.dp
                            ),
                            clickAction = { onAnswerSelected(it as OrderSurveyAnswer) }
                        )
                    } else {
                        // With three answers lastIndex is 2, so items 0 and 1 get a divider and
                        // item 2 does not.
                        val isLast = i == it.availableAnswers.lastIndex
                        createAnswerItem(answer, isLast)
                    }
                result.add(item)
            }
        }

        // Published even when empty, which clears the list while no survey is set.
        answersLiveData.setValue(result)

        if (isTextAnswerSelected) {
            // An existing state is kept, so re-rendering does not replace it; a non-text or
            // cleared selection sets it to null.
            if (textFieldLiveData.value == null) {
                textFieldLiveData.value = createTextFieldState()
            }
        } else {
            textFieldLiveData.value = null
        }

        if (selectedAnswer != null) {
            // Built once while some answer stays selected, so isLoading reflects
            // requestStateLiveData only at this moment.
            if (buttonLiveData.value == null) {
                buttonLiveData.value = ButtonItem.State(
                    id = "order_survey_button_state_id",
                    text = resourceManager.getString(R.string.order_problems_ready),
                    dmPadding = DpRectPresets.presetRect050,
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    width = ViewDimension.MatchParent,
                    isLoading = requestStateLiveData.value is RequestState.Progress,
                    onClick = ProblemsClickHandler(this, 0)
                )
            }
        } else {
            buttonLiveData.value = null
        }
    }
}
