/*
 * Shows a social-logout confirmation dialog with the navigator and strings of the view model's
 * vkNativeAuthDelegate. Confirming runs a NameChangeAction built from the view model and the given
 * string.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.zoo.R

class SocialLogoutReference(
    private val receiver: PersonalDataViewModel
) : (String) -> Unit by ({
    val delegate = receiver.vkNativeAuthDelegate
    val onConfirmAction = NameChangeAction(receiver, it)
    delegate.dialogNavigator.showDialog(
        message = delegate.resourceManager.getString(R.string.cabinet_personal_data_social_logout_message),
        positiveButtonText = delegate.resourceManager.getString(R.string.cabinet_personal_data_social_logout),
        negativeButtonText = delegate.resourceManager.getString(R.string.cancel),
        onConfirmAction = { onConfirmAction() }
    )
})
