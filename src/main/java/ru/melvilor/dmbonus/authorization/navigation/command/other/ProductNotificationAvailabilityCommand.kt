/*
 * Navigation command for the authorization flow that handles the product availability notification
 * reason. It opens the product notification screen as reached after authorization, passing the
 * reason's product title and id.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.productnotification.api.ProductNotificationNavigator

class ProductNotificationAvailabilityCommand(
    val navProductNotification: ProductNotificationNavigator,
    val navAuthorization: AuthNavigator
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.ProductAvailabilityNotification
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.ProductAvailabilityNotification?
        navAuthorization.canNavigateBack()
        // A null reason sends empty strings for both title and id; size selection is always turned
        // off on this path.
        navProductNotification.openProductNotification(
            afterAuth = true,
            productTitle = args?.productTitle.orEmpty(),
            productId = args?.productId.orEmpty(),
            isSizeSelection = false
        )
    }

}
