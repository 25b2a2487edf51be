/*
 * Shows a social-logout confirmation dialog with logout and cancel buttons. Only the OK button has
 * an action: a SurnameChangeAction built from the view model and the received text. Cancel runs
 * nothing further.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.zoo.R

class SocialLogoutHandler(
    private val viewModel: PersonalDataViewModel,
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.run {
            dialogNavigator.showDialog(
                message = resourceManager.getString(R.string.cabinet_personal_data_social_logout_message),
                okButtonText = resourceManager.getString(R.string.cabinet_personal_data_social_logout),
                cancelButtonText = resourceManager.getString(R.string.cancel),
                okAction = SurnameChangeAction(viewModel, text),
            )
        }
    }
}
