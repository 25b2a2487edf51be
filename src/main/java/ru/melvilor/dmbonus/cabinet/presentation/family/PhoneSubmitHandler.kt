/*
 * Handles the submit button. It first sends the screen analytics event if a screen is set. Then it
 * starts the submit coroutine for a valid phone, or shows an error for an invalid one.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Обрабатывает нажатие на кнопку отправки телефона.
 *
 * Связано с:
 * - [FamilyViewModel.analytics]
 * - [FamilyViewModel.analyticsScreen]
 * - [FamilyViewModel.resources]
 * - [FamilyViewModel.phoneValid]
 * - [FamilyViewModel.phone]
 * - [FamilyViewModel.phoneError]
 * - [FamilyViewModel.setLoading]
 * - [FamilyViewModel.showErrorMessage]
 * - [FamilyViewModel.updateUi]
 * - [SubmitPhoneCoroutine]
 */
internal class PhoneSubmitHandler(
    private val viewModel: FamilyViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(p1: ButtonItem.State) {
        viewModel.analyticsScreen
            ?.let { screen ->
                viewModel.analytics.sendScreen(screen)
            }
        if (viewModel.phoneValid) {
            // Only the button shows loading; the contacts and phone areas stay in their normal
            // state while the request runs.
            viewModel.setLoading(
                contacts = false,
                btn = true,
                phone = false
            )
            // The coroutine runs in viewModelScope, so it is cancelled together with the view
            // model.
            viewModel.viewModelScope.launch {
                SubmitPhoneCoroutine(viewModel).invoke()
            }
        } else {
            // A blank phone gets the "empty phone" text, and any other invalid value, such as a
            // partially typed number, gets the generic recipient phone error.
            val errorMessage = if (viewModel.phone.isBlank()) {
                viewModel.resources.getString(R.string.family_card_error_empty_phone)
            } else {
                viewModel.resources.getString(R.string.recipient_phone_error)
            }
            viewModel.showErrorMessage(errorMessage)
            // The error flag is set after the message, and updateUi then redraws the field in its
            // error state.
            viewModel.phoneError = true
            viewModel.updateUi()
        }
    }

}
