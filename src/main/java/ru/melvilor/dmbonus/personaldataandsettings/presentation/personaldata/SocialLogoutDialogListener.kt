/*
 * Asks the user to confirm a social logout. On confirmation, it runs PhoneChangeAction with the
 * token this listener receives.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.zoo.R

class SocialLogoutDialogListener(private val viewModel: PersonalDataViewModel) : (String) -> Unit {

    override fun invoke(token: String) {
        val delegate = viewModel.alfaIdAuthDelegate
        // The action captures the token when the dialog opens, but it runs only on the positive
        // click. Cancel adds no handler here.
        val onConfirmAction = PhoneChangeAction(viewModel, token)
        // The strings and the dialog navigation come from alfaIdAuthDelegate rather than from the
        // view model itself.
        val resourceManager = delegate.resourceManager
        delegate.navigation.showDialog(
            message = resourceManager.getString(R.string.cabinet_personal_data_social_logout_message),
            positiveText = resourceManager.getString(R.string.cabinet_personal_data_social_logout),
            negativeText = resourceManager.getString(R.string.cancel),
            onPositiveClick = { onConfirmAction() },
        )
    }
}
