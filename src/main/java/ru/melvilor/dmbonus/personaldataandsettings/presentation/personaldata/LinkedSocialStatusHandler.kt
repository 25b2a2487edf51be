/*
 * Reacts to a social-account linking status. It always logs a link error with a source chosen by
 * useNativeVk, shows an already-linked dialog for AlreadyLiked, and on Success calls
 * updateNotifications(true) through DeferredAction kind 0.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.zoo.R

class LinkedSocialStatusHandler(
    private val viewModel: PersonalDataViewModel,
    private val useNativeVk: Boolean,
) : (LinkedSocialStatus) -> Unit {

    override fun invoke(status: LinkedSocialStatus) {
        val source = if (useNativeVk) "vk_native" else "VK"

        // Logging runs before the status is checked, so it also runs for Success.
        viewModel.logAuthLinkError(source)

        val delegate = viewModel.vkNativeAuthDelegate
        val onSuccess = DeferredAction(viewModel, 0)
        val resourceManager = delegate.resourceManager
        // Statuses other than AlreadyLiked and Success get no dialog and no action.
        if (status is LinkedSocialStatus.Error.AlreadyLiked) {
            delegate.dialogNavigator.showDialog(
                message = resourceManager.getString(R.string.cabinet_personal_data_social_already_linked),
                okButtonText = resourceManager.getString(R.string.cabinet_personal_data_social_close),
                cancelButtonText = "",
            )
        } else if (status is LinkedSocialStatus.Success) {
            onSuccess.invoke()
        }
    }
}
