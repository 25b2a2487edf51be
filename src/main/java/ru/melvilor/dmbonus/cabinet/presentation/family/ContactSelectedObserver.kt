/*
 * Normalises the phone of a picked contact by stripping a leading 7 or 8 from numbers over ten
 * characters, or rejecting them with a message. It then submits the result and clears the pick
 * stored under the key that PermissionsObserver observes.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.navigation.common.api.model.contact.ContactData
import ru.melvilor.dmbonus.zoo.R

class ContactSelectedObserver(
    private val viewModel: FamilyViewModel
) : Observer<ContactData> {
    override fun onChanged(value: ContactData) {
        // A contact with no phone becomes an empty string, takes the else branch and is still
        // submitted.
        val selectedPhone = value.phone.orEmpty()
        // Numbers longer than 10 digits must carry a leading 7 or 8, which is stripped
        viewModel.selectedPhone =
            if (selectedPhone.length > 10) {
                when {
                    // E.g. "71234567890" has 11 characters and becomes "1234567890".
                    selectedPhone.startsWith("7") ->
                        selectedPhone.removePrefix("7")
                    selectedPhone.startsWith("8") ->
                        selectedPhone.removePrefix("8")
                    else -> {
                        // E.g. "+71234567890" starts with neither digit, so the user sees the
                        // foreign-phone message and the phone is set to empty.
                        viewModel.errorHandler.showMessage(viewModel.resourceProvider.getString(R.string.family_card_error_foreign_phone), false)
                        ""
                    }
                }
            } else {
                selectedPhone
            }
        // Runs on every branch, including right after the foreign-phone message.
        viewModel.submitPhone()
        viewModel.resultHandler.clearResult("CHOSEN_CONTACTS_URI_KEY")
    }
}
