/*
 * Runs a screen where the user picks one answer to an order survey and submits it. start reads the
 * order id and the survey from the arguments. refreshScreen rebuilds every LiveData from the
 * selectedAnswer and textAnswerSelected fields and from requestState, so each selection change and
 * each request step ends by calling it. Answers show as selectable buttons for the "nps" type and
 * as radio items otherwise. A "text" answer adds a free-text input, and the submit button exists
 * only while an answer is selected. Submitting hands a SaveAnswerActuator to safeSubscribe with an
 * AnswerSaver that feeds requestState, and passes a savedEvent callback that navigates back.
 */
package ru.melvilor.dmbonus.orders.presentation.problems

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.nav.NavHelper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.orders.ui.selectablebtn.SelectableButton
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class OrderSurveyViewModel(
    val nav: Navigator,
    val ordersInteractor: OrdersUseCase,
    val exchanger: Exchanger,
    val resManager: ResourceManager,
) : BaseViewModel() {

    companion object {
        const val initialCode = 0
    }

    var orderId: String? = null
    var survey: OrderSurvey? = null
    /**
     * Compared by equality, so choosing the same answer again clears it in selectAnswer.
     */
    var selectedAnswer: OrderSurveyAnswer? = null
    /**
     * True only while the selected answer has type "text". refreshScreen uses it to decide whether
     * the input item is shown.
     */
    var textAnswerSelected = false

    val answers = RecyclerRegularLiveData(emptyList())
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val inputText = MutableLiveData<String?>()
    val inputState = MutableLiveData<InputItem.State?>()
    val buttonState = MutableLiveData<ButtonItem.State?>()
    val textFocused = MutableLiveData(false)
    val requestState: MutableLiveData<RequestState> = MutableLiveData(RequestState.Idle)
    /**
     * Bound to the main looper so the delayed focus request in selectAnswer sets LiveData on the
     * main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun start(arguments: Bundle, state: Bundle?) {
        // With a null default a missing id leaves orderId null, and onButtonClicked then does
        // nothing.
        orderId = arguments.getString("ORDER_ID_KEY", null)
        // On API 33 and above the typed getParcelable is used. Older versions use a safe cast,
        // which gives null when the stored value is not an OrderSurvey.
        survey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("ORDER_SURVEY", OrderSurvey::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("ORDER_SURVEY") as? OrderSurvey
        }
        refreshScreen()
    }

    fun refreshScreen() {
        // Typed as Any because it holds both button and radio states. With a null survey, answers
        // becomes empty and the toolbar is left unchanged.
        val newAnswers = mutableListOf<Any>()
        survey?.let { survey ->
            toolbarState.value = DmToolbar.asBackAndTitle(
                ::navigateBack,
                survey.title
            )
            for (answer in survey.availableAnswers) {
                // The type is checked for each answer. "nps" buttons get 4dp vertical padding,
                // while radio items get 8dp.
                when (survey.type) {
                    "nps" -> {
                        newAnswers.add(SelectableButton.State(
                            id = answer.value,
                            title = answer.description,
                            requestData = answer,
                            isSelected = selectedAnswer == answer,
                            padding = DpRect(24.dp, 4.dp, 24.dp, 4.dp),
                            listener = ::onSelectAnswerClicked
                        ))
                    }
                    else -> {
                        newAnswers.add(buildRadioItem(answer))
                    }
                }
            }
        }
        answers.value = newAnswers
        if (textAnswerSelected) {
            // An existing input state is kept so it is not replaced on every refresh;
            // textValidator rebuilds it as the text changes.
            if (inputState.value == null) {
                inputState.value = buildInputItem()
            }
        } else {
            // Hiding the input does not clear inputText, so reselecting the text answer shows the
            // earlier text again.
            inputState.value = null
        }
        if (selectedAnswer != null) {
            // The button state is built once per selection and rebuilt when its loading flag no
            // longer matches requestState.
            if (buttonState.value == null ||
                buttonState.value?.loading != (requestState.value is RequestState.Progress)
            ) {
                buttonState.value = ButtonItem.State(
                    id = "order_survey_button_state_id",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.order_problems_ready),
                    padding = Dimens2.buttonPadding,
                    listener = ::onButtonClicked,
                    width = ViewDimension.MatchParent,
                    loading = requestState.value is RequestState.Progress,
                    elevationColor = ColorValue.Res(R.color.baselight5),
                )
            }
        } else {
            buttonState.value = null
        }
    }

    private fun onSelectAnswerClicked(clickedAnswer: Any) {
        // The cast holds because both item builders set requestData to an OrderSurveyAnswer.
        val answer = clickedAnswer as OrderSurveyAnswer
        selectAnswer(answer)
    }

    fun buildRadioItem(answer: OrderSurveyAnswer) =
        RadioButtonItem.State(
            id = answer.value,
            title = answer.description,
            requestData = answer,
            isSelected = selectedAnswer == answer,
            padding = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
            listener = ::onSelectAnswerClicked
        )

    fun selectAnswer(answer: OrderSurveyAnswer?) {
        // Example: with A selected, tapping A gives unselect true and clears both fields, while
        // tapping B switches to B. A null answer with nothing selected also counts as unselect.
        val unselect = selectedAnswer == answer
        if (unselect) {
            selectedAnswer = null
            textAnswerSelected = false
        } else {
            selectedAnswer = answer
            textAnswerSelected = answer?.type == "text"
            if (textAnswerSelected) {
                // The 100 ms delay lets the rebuilt input appear before focus is requested. The
                // post is not cancelled if the answer is deselected first.
                handler.postDelayed({ textFocused.value = true }, 100)
            }
        }
        refreshScreen()
    }

    /**
     * Each keystroke goes through textValidator, which stores the text and replaces inputState
     * with a freshly built item carrying it.
     */
    fun buildInputItem(): InputItem.State {
        return InputItem.State(
            title = resManager.getString(R.string.other_reason_order_cancellation_title),
            text = inputText.value,
            maxLength = 255,
            // Gravity.TOP | Gravity.START
            gravity = 8388659,
            padding = Dimens2.inputItemPadding,
            // EditorInfo.IME_ACTION_DONE
            imeOptions = 6,
            // TYPE_TEXT_FLAG_MULTI_LINE | TYPE_TEXT_FLAG_CAP_SENTENCES
            inputType = 147456,
            maxLines = 2,
            textFocusChanged = {
                textFocused.value = it
            },
            singleLine = false,
            textValidator = { _, extractedValue, _ ->
                if (extractedValue.length >= 255) {
                    // Shown once the text reaches the 255-character limit, so typing at the limit
                    // repeats the message.
                    nav.showMessage(
                        String.format(resManager.getString(R.string.other_reason_order_cancellation_max_length, 255)),
                        true
                    )
                }
                inputText.value = extractedValue
                inputState.value = buildInputItem()
            },
        )
    }

    private fun onButtonClicked() {
        // Local copies allow smart casts and fix the values sent for this submission.
        val orderId = orderId
        val answer = selectedAnswer
        if (orderId != null && answer != null) {
            // Progress is set before refreshing, so the loading mismatch check rebuilds the button
            // with loading true.
            requestState.value = RequestState.Progress()
            refreshScreen()
            safeSubscribe(
                AnswerSaver {
                    requestState.value = it
                    // Rebuilds the button so its loading flag follows the request's end as well.
                    refreshScreen()
                },
                SaveAnswerActuator(
                    productServiceQuestionId = survey?.id,
                    answer = answer,
                    orderHid = orderId,
                    ordersInteractor = ordersInteractor,
                    savedEvent = { navigateBack() }
                )
            )
        }
    }

    private fun navigateBack() {
        NavHelper.CommonHelper.navBack(nav)
    }
}
