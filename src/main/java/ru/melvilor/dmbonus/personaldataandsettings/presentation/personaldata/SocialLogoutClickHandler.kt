package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.zoo.R

/**
 * Обработчик нажатия на кнопку выхода из соцсети.
 */
class SocialLogoutClickHandler(private val receiver: PersonalDataViewModel) : Function1<String, Unit> {
    /**
     * Показывает диалог подтверждения выхода из соцсети.
     * @param type Соцсеть, из которой нужно выйти.
     */
    override fun invoke(type: String) {
        val text = receiver.resourceManager.getString(R.string.cabinet_personal_data_social_logout_message)
        // The logout for this type runs only from the submit action; cancelling does nothing.
        receiver.dialogNavigator.showDialog(
            message = text,
            submitString = receiver.resourceManager.getString(R.string.cabinet_personal_data_social_logout),
            cancelStr = receiver.resourceManager.getString(R.string.cancel),
            submitAction = LaunchSaveAction(receiver, type)
        )
    }
}
