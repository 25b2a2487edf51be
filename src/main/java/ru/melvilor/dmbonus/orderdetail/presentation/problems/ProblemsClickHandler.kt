/*
 * Turns a submit-button click into a survey submission after checking three things: no request is
 * running, an answer is chosen, and a text answer has its text.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

/**
 * The survey's submit button callback. Its other kinds (a rating view's and a UI demo delegate's)
 * name members that exist nowhere; only kind 0 is created.
 */
class ProblemsClickHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (target as OrderProblemsViewModel).handleButtonClick(value as ButtonItem.State)
    }
}

private inline fun OrderProblemsViewModel.handleButtonClick(state: ButtonItem.State) {
    val resources = resourceManager
    val router = navigator
    val textInput = textValueLiveData
    // A click while a request is running is dropped, which keeps the survey from being sent twice.
    if (requestStateLiveData.value is RequestState.Progress) return
    val selectedAnswer = selectedAnswer
    if (selectedAnswer == null) {
        router.showSnackbarText(resources.getString2(R.string.survey_answer_select_error), true)
        return
    }
    // Only a null text blocks a text-type answer; an empty string is non-null and is submitted.
    val input = textInput.value as String?
    if (selectedAnswer.type == "text" && input == null) {
        router.showSnackbarText(resources.getString2(R.string.other_reason_order_cancellation_title), true)
        // Reassigning the same value still notifies observers, so the fragment's observer posts
        // its scroll to the bottom again.
        textValueLiveData.value = textValueLiveData.value
    } else {
        withNonNull2(SubmitSurveyAction(this, selectedAnswer, input), orderId, survey)
    }
}
