/*
 * Handles a tap on a recipient by storing it as the selected recipient. If the first name, e-mail
 * and phone are all filled in, it opens the recipient form prefilled with them. Otherwise it
 * clears every edit flag and refreshes the recipient state with the model.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.domain.usersapi.model.UserModel

internal class RecipientClickFunction(
    private val receiver: ChooseRecipientViewModel
) : (UserModel) -> Unit {

    override fun invoke(model: UserModel) {
        with(receiver) {
            selectedRecipient = model
            // Recipient with a first name, e-mail and phone filled in
            if (model.name != null &&
                !model.name?.first.isNullOrBlank() &&
                !model.email.isNullOrBlank() &&
                !model.phone.isNullOrBlank()
            ) {
                // The recipient counts as the first one when it equals the first entry of the list
                // cached during loading.
                val isFirstRecipient = model == recipientUsers[0]
                showRecipientForm(
                    formatUserName(model),
                    model.phone,
                    model.email,
                    selectedRecipient?.name?.middle ?: "",
                    isFirstRecipient,
                    null,
                    RecipientFormCallback(this, 0)
                )
                // The form path skips the flag reset below, so the edit flags keep their earlier
                // values.
                return
            }
            // Clearing the flags before the refresh makes the state for this model start out
            // unedited.
            middleNameEdited = false
            firstNameEdited = false
            lastNameEdited = false
            phoneEdited = false
            recipientEdited = false
            emailEdited = false
            updateRecipientState(model)
        }
    }

}
