/*
 * Handles the submit button of the operator rating dialog. A nonzero rating is saved as a rated
 * flag, hides the toolbar's rating action, and is sent for the stored operator id. The dialog is
 * closed every time.
 */
package ru.melvilor.dmbonus.chat

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.zoo.R

class RatingSubmitAction(
    private val fragment: ChatFragment,
    private val ratingState: RatingItem.State
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        val value = ratingState.value
        if (value != 0f) {
            // `commit` writes the flag at once, before the rating is sent.
            fragment.viewModel.preferences.preferences.edit().putBoolean("IS_RATED_OPERATOR", true).commit()

            val viewModel = fragment.viewModel
            viewModel.updateToolbar(false)
            viewModel.preferences.preferences.getString("OPERATOR_ID", null)?.let {
                viewModel.chatInteractor.chatRepository.rateMessage(value.toInt(), it)
            }
            val text = fragment.getString(R.string.rate_operator_rating_sent)
            fragment.viewModel.navigator.showSnackbarText(text, true)
        }
        fragment.dismissRatingDialog()
    }

}
