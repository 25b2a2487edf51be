/*
 * Opens the social sign-in entry point when a notification item is acted on, using the receiver's
 * navigator and resource provider. The notification state argument is ignored, and the reason is
 * always the success-page one.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.zoo.R

class AuthNotificationReference(private val receiver: SuccessAuthDelegate) : (NotificationItem.State) -> Unit {
    override fun invoke(state: NotificationItem.State) =
        with(receiver) {
            navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    key = resManager.getString(R.string.basket_success_page_auth_reason_text),
                    reasonModel = AuthorizationReason.SuccessPage
                )
            )
        }
}
