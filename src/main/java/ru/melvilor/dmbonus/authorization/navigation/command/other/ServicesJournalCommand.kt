/*
 * Navigation command for the authorization flow that handles the services reason. When the
 * reason's key is "KEY_PRODUCT", it navigates globally and then sets the service status from the
 * reason's params.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions

class ServicesJournalCommand(
    val navigation: AppNavigator,
    val navServices: ServicesJournalActions
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.Services
    }

    override fun handle(reason: AuthorizationReason?) {
        val args = reason as AuthorizationReason.Services?
        if (args?.key == "KEY_PRODUCT") {
            navigation.navigateToGlobal(false)
            // The two flags use opposite defaults when params or an entry is absent. The
            // welcome-screen flag is true only when stored as true, while the requirements-checked
            // flag counts as true unless stored as false, so missing params give false and true.
            navServices.setServiceStatus(
                LongUtils.toLongOrZero(args.params?.getLong("key_product_id")),
                args.params?.getBoolean("KEY_PRODUCT_AFTER_PROVIDER_WELCOME_SCREEN") == true,
                args.params?.getBoolean("KEY_PRODUCT_PROVIDER_REQUIREMENTS_CHECKED") != false
            )
        }
    }
}
