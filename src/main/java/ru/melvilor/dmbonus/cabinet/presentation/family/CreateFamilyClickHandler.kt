/*
 * Handles the family form's submit click. When the view model reports a new invite, it shows the
 * form and launches sendReview in the view model's scope. Otherwise it sets the phone error flag
 * and redisplays the form with an error message.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CreateFamilyClickHandler(private val receiver: FamilyViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(it: ButtonItem.State) {
        val resourceProvider: ResourceProvider = receiver.resourceProvider
        if (receiver.isNewInvite) {
            receiver.showFormState()
            receiver.viewModelScope.launch {
                receiver.sendReview()
            }
            return
        }
        // A blank phone picks the empty-phone text, and any non-blank phone picks the
        // recipient-phone text.
        val errorText = if (receiver.phone.isBlank()
        ) resourceProvider.getString(R.string.family_card_error_empty_phone) else resourceProvider.getString(R.string.recipient_phone_error)
        receiver.phoneError = true
        receiver.showFormState(formError = errorText)
    }
}
