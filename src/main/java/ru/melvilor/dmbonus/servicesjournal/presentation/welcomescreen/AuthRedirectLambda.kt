/*
 * Decides where the continue action leads once the current user has loaded, reading and changing
 * state directly on the shared WelcomeScreenViewModel. If loading fails, it shows a generic error
 * message. For an authorized user, it compares the provider's requirement fields with the user's
 * data, then either switches the screen into requirements-check mode or closes it and sets the
 * service status. Anyone else is sent to social sign-in with a bundle that carries the product id
 * and whether the provider had no requirement fields.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.zoo.R

class AuthRedirectLambda(private val viewModel: WelcomeScreenViewModel) {
    suspend operator fun invoke() {
        val self = viewModel.loadUser()
        // A null result means the load failed, so the screen stays where it is and nothing else
        // changes.
        if (self == null) {
            viewModel.updateContinueButton(false)
            viewModel.showMessage(viewModel.resManager.getString(R.string.general_toast_error))
            return
        }
        if (self is UserSelf.Authorized) {
            viewModel.requirements = viewModel.servicesMapper.getMissingUserFields(viewModel.details, self)
            // A non-empty list means the user lacks fields the provider needs, so the same screen
            // is re-rendered in check mode to collect them instead of leaving.
            if (viewModel.requirements.isNotEmpty()) {
                viewModel.requirementsCheckMode = true
                viewModel.authorizedUser = self
                viewModel.publishProviderState()
            } else {
                // Nothing is missing, so the welcome screen is popped and the service status is
                // set for this product.
                viewModel.navigation.pop()
                viewModel.navServices.setServiceStatus(viewModel.productId, true, false)
            }
        } else {
            // Not authorized: go to sign-in and come back to this product afterwards
            viewModel.navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    reasonModel = AuthorizationReason.Services(
                        "KEY_PRODUCT",
                        bundleOf(
                            "key_product_id" to viewModel.productId,
                            "KEY_PRODUCT_AFTER_PROVIDER_WELCOME_SCREEN" to true,
                            "KEY_PRODUCT_PROVIDER_REQUIREMENTS_CHECKED" to viewModel.details.isEmpty()
                        )
                    )
                )
            )
        }
        // This line is reached by every path except the null-user return, which makes the same
        // call before returning.
        viewModel.updateContinueButton(false)
    }
}
