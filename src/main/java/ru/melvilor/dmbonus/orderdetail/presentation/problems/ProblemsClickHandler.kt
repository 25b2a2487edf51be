package ru.melvilor.dmbonus.orderdetail.presentation.problems

import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uidemo.delegate.DeliveryProgressDelegate
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

/**
 * One callback class serves several screens. kind picks the branch, and target and value must have
 * the matching types, or the casts throw ClassCastException.
 */
class ProblemsClickHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            (target as OrderProblemsViewModel).handleButtonClick(value as ButtonItem.State)
            Unit
        }
        1 -> SelectRatingView.onRatingClick(target as SelectRatingView, value as RatingItem.State)
        else -> {
            val delegate = target as DeliveryProgressDelegate
            value as ButtonItem.State
            delegate.clickCount++
            delegate.stateUpdater?.update()
            Unit
        }
    }
}

private inline fun OrderProblemsViewModel.handleButtonClick(state: ButtonItem.State) {
    val resources = resourceManager
    val router = navigator
    val textInput = textValueLiveData
    // Taps are ignored while a submit is in progress, so the survey is not sent twice.
    if (requestStateLiveData.value is RequestState.Progress) return
    val selectedAnswer = selectedAnswer
    if (selectedAnswer == null) {
        router.showSnackbarText(resources.getString2(R.string.survey_answer_select_error), true)
        return
    }
    val input = textInput.value as String?
    if (selectedAnswer.type == "text" && input == null) {
        router.showSnackbarText(resources.getString2(R.string.other_reason_order_cancellation_title), true)
        // Assigning the same value again re-notifies observers, so the field redraws.
        textValueLiveData.value = textValueLiveData.value
    } else {
        withNonNull2(SubmitSurveyAction(this, selectedAnswer, input), orderId, survey)
    }
}
