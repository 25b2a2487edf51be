/*
 * Drives a post-order survey screen. start reads the order id and survey from the arguments, then
 * updateState turns the current selection into LiveData the view observes: toolbar, answer rows,
 * an optional free-text input and a send button. Each answer click changes checkedAnswer and
 * isOtherAnswer and rebuilds that state. Choosing a text-type answer shows the comment input.
 * Sending checks the selection and comment, then runs one or two sendSurvey calls in order, shows
 * progress on the button, and on success stores the thank-you stage in the exchanger and pops the
 * screen.
 */
package ru.melvilor.dmbonus.presentation.orders.orderrate.problems

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import reactive.Completable
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.model.order.SurveyResult
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.radiobuttonitem.RadioButtonItem
import ru.melvilor.dmbonus.ui.selectablebtn.SelectableButton
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import rxandroid.AndroidSchedulers
import schedulers.Schedulers
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.utils.BasketPadding

class OrderSurveyViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val ordersInteractor: OrdersInteractor,
    private val exchanger: Exchanger
) : BaseViewModel() {

    /**
     * Both values are set only in start; send builds its requests from them.
     */
    private var orderId: String? = null
    private var survey: OrderSurvey? = null

    val recyclerState = RecyclerRegularLiveData(emptyList())
    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()

    private val _otherAnswerText = MutableLiveData<String?>()
    val otherAnswerText get() = _otherAnswerText as LiveData<String?>

    private val _inputState = MutableLiveData<InputItem.State?>()
    val inputState get() = _inputState as LiveData<InputItem.State?>

    private val _sendBtnState = MutableLiveData<BigButtItem.State?>()
    val sendBtnState get() = _sendBtnState as LiveData<BigButtItem.State?>

    private val _inputFocus = MutableLiveData(false)
    val inputFocus get() = _inputFocus as LiveData<Boolean>

    private val _globalLoading = MutableLiveData<RequestState>(RequestState.Idle)
    val globalLoading get() = _globalLoading as LiveData<RequestState>

    /**
     * The selected answer, or null when nothing is selected; it changes only in clickAnswer.
     */
    private var checkedAnswer: OrderSurveyAnswer? = null
    /**
     * True only while the selected answer has type "text"; it decides whether the comment input
     * exists.
     */
    private var isOtherAnswer: Boolean = false

    /**
     * The checked flag compares against checkedAnswer, so rebuilding the rows after a click moves
     * the mark; the row value is the answer itself, which onClick casts back.
     */
    private fun createRadioButtonState(answer: OrderSurveyAnswer) = RadioButtonItem.State(
        id = answer.value,
        title = answer.description,
        value = answer,
        checked = checkedAnswer == answer,
        padding = BasketPadding(start = 24f, end = 24f, top = 8f, bottom = 8f),
        onClick = { clickedAnswer ->
            clickAnswer(clickedAnswer as OrderSurveyAnswer)
        }
    )

    /**
     * Used instead of a radio row for "nps" surveys, with half the vertical padding.
     */
    private fun createSelectableButtonState(answer: OrderSurveyAnswer) = SelectableButton.State(
        id = answer.value,
        title = answer.description,
        value = answer,
        checked = checkedAnswer == answer,
        padding = BasketPadding(start = 24f, end = 24f, top = 4f, bottom = 4f),
        onClick = { clickedAnswer ->
            clickAnswer(clickedAnswer as OrderSurveyAnswer)
        }
    )

    /**
     * The label and colour are read from _globalLoading when the button is built, so it must be
     * rebuilt after the loading state changes; while in Progress it has no text and a white
     * background.
     */
    private fun getSendButton() = BigButtItem.State(
        id = "btn",
        text = if (_globalLoading.value !is RequestState.Progress) app.getString(R.string.order_problems_ready) else null,
        textSize = BigButtItem.TEXT_SIZE_20,
        itemPadding = BasketPadding(top = 8f, bottom = 8f, end = 16f, start = 16f),
        textColor = BigButtItem.WHITE_COLOR,
        bgColor = if (_globalLoading.value is RequestState.Progress) BigButtItem.WHITE_COLOR else null,
        onClick = { clickSend() }
    )

    /**
     * Answer rows are rebuilt on every call, but the input and button states are created only when
     * they are null, so an open input keeps its state across clicks; clearing the selection sets
     * them back to null.
     */
    private fun updateState() {
        val newRecyclerItems = arrayListOf<Any>()
        survey?.let { survey ->
            val title = survey.title
            toolbarState.value = DmToolbar.asBackAndTitle(
                onClickBack = { nav.pop() },
                title = title
            )

            survey.availableAnswers.forEach { answer ->
                newRecyclerItems.add(
                    when (survey.type) {
                        // Only "nps" surveys get selectable buttons; "review", "like" and any
                        // other type get radio rows.
                        NPS_SURVEY_TYPE -> createSelectableButtonState(answer)
                        else -> createRadioButtonState(answer)
                    }
                )
            }
        }

        // Assigned even when survey is null, which leaves the list empty.
        recyclerState.value = newRecyclerItems

        if (isOtherAnswer) {
            if (_inputState.value == null) {
                _inputState.value = textState()
            }
        } else {
            _inputState.value = null
        }

        if (checkedAnswer != null) {
            if (_sendBtnState.value == null) {
                _sendBtnState.value = getSendButton()
            }
        } else {
            _sendBtnState.value = null
        }
    }

    /**
     * Clicking the answer that is already selected clears the selection: tapping A sets
     * checkedAnswer to A, and tapping A again sets it to null and removes the send button.
     */
    private fun clickAnswer(clickedAnswer: OrderSurveyAnswer?) {
        if (checkedAnswer == clickedAnswer) {
            checkedAnswer = null
            isOtherAnswer = false
        } else {
            checkedAnswer = clickedAnswer
            isOtherAnswer = clickedAnswer?.type == ANSWER_TYPE_TEXT
            if (isOtherAnswer) {
                // After 100 ms on the main looper, the current comment is set again so observers
                // receive it once the new input item exists.
                handler.postDelayed({
                    _otherAnswerText.value = otherAnswerText.value
                }, 100)
            }
        }
        updateState()
    }

    /**
     * Must run before any click; the survey arrives as a Parcelable under "ORDER_SURVEY".
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        orderId = arguments.getString("ORDER_ID_KEY", null)
        survey = arguments.getParcelable("ORDER_SURVEY")
        updateState()
    }

    private fun clickSend() {
        // Taps during a request are ignored, so a second submission cannot start while one runs.
        if (globalLoading.value is RequestState.Progress) return
        val answer = checkedAnswer ?: return showAnswerErrorToast()
        val comment = otherAnswerText.value

        // The comment is null only if nothing was ever typed; text that was typed and then erased
        // is a non-null string and passes.
        if (answer.type == ANSWER_TYPE_TEXT && comment == null) return showCommentErrorToast()

        send(answer, comment)
    }

    /**
     * Main-looper handler, used only for the delayed re-emit in clickAnswer.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Every text change stores the text and replaces inputState with a new state that carries it,
     * so the input state follows each keystroke; at 255 characters or more a message is shown on
     * each change.
     */
    private fun textState(): InputItem.State {
        return InputItem.State(
            text = otherAnswerText.value,
            placeholder = app.getString(R.string.other_reason_order_cancellation_title),
            maxLenght = 255,
            gravity = Gravity.TOP or Gravity.START,
            itemPadding = DesignTokens.inputPadding,
            imeOptions = EditorInfo.IME_ACTION_DONE,
            inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            maxLines = 2,
            onFocusChanged = { _inputFocus.value = it },
            singleLine = false,
            onTextChanged = { _, changedText, _ ->
                if (changedText.length >= 255) {
                    nav.showMessage(
                        String.format(
                            app.getString(
                                R.string.other_reason_order_cancellation_max_length,
                                255
                            )
                        ),
                        true
                    )
                }
                _otherAnswerText.value = changedText
                _inputState.value = textState()
                Unit
            }
        )
    }

    /**
     * Shows the input placeholder text as the message and re-emits the current comment.
     */
    private fun showCommentErrorToast() {
        nav.showMessage(app.getString(R.string.other_reason_order_cancellation_title), true)
        _otherAnswerText.value = otherAnswerText.value
    }

    private fun showAnswerErrorToast() {
        nav.showMessage(app.getString(R.string.survey_answer_select_error), true)
    }

    /**
     * Positional fields: answer value, order id, the "android" platform and the optional comment.
     */
    private fun getSurveyResult(orderId: String?, answer: OrderSurveyAnswer, comment: String?) = SurveyResult(
        answer.value,
        orderId,
        PLATFORM,
        comment
    )

    /**
     * For a "review" survey the list holds a "thumbsDown" result for the "like" survey first and
     * then the answer; any other type sends one request.
     */
    private fun send(answer: OrderSurveyAnswer, comment: String?) {
        safeLet(orderId, survey) { oId, s ->
            val completables = mutableListOf<Completable>()
            // A review survey also sends a thumbs-down to the like survey
            when (s.type) {
                REVIEW_SURVEY_TYPE -> completables.add(ordersInteractor.sendSurvey(LIKE_SURVEY_TYPE, SurveyResult("thumbsDown", oId)))
            }
            completables.add(ordersInteractor.sendSurvey(s.type, getSurveyResult(oId, answer, comment)))

            // concat runs the calls one after another on the io scheduler and starts the next only
            // after the previous completes; callbacks run on the main thread.
            subscribe {
                Completable.concat(completables)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The send button is rebuilt only if it is shown, so it picks up the new
                        // loading state; doFinally resets the state to Idle and rebuilds it again.
                        _globalLoading.value = RequestState.Progress()
                        if (_sendBtnState.value != null) _sendBtnState.value = getSendButton()
                    }
                    .doFinally {
                        _globalLoading.value = RequestState.Idle
                        if (_sendBtnState.value != null) _sendBtnState.value = getSendButton()
                    }
                    .doOnError { _globalLoading.value = RequestState.Idle }
                    .subscribe(
                        {
                            // The THANK_YOU stage is stored in the exchanger before the screen is
                            // popped.
                            exchanger.put("ORDER_RATE_STAGE_KEY", SurveyOrderView.Stage.THANK_YOU)
                            nav.pop()
                        },
                        {
                            // A failure in either call shows a generic message; the screen and
                            // selection stay as they were, so the user can send again.
                            nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.soft_general_error), true)
                        }
                    )
            }
        }
    }

    /**
     * Type strings compared with survey.type and answer.type; PLATFORM is included in every answer
     * result.
     */
    companion object {

        const val REVIEW_SURVEY_TYPE = "review"
        const val LIKE_SURVEY_TYPE = "like"
        const val NPS_SURVEY_TYPE = "nps"
        const val ANSWER_TYPE_TEXT = "text"
        const val PLATFORM = "android"
    }
}
