/*
 * Turns a social authorization result into updates on BonusEnterViewModel. Loading is switched off
 * first. A success navigates according to the authorization reason, and an unknown card number
 * shows a failure error on the text field. Card creation errors and failures open the bonus
 * binding screen for social authorization, and an unknown result shows the general error.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusBindMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.zoo.R

internal class SocialAuthResultHandler(private val viewModel: BonusEnterViewModel) {

    suspend operator fun invoke(socialAuth: AuthSocialResult, reason: AuthorizationReason?) {
        // Loading is cleared before branching, so the spinner stops for every result, including
        // the types that match no branch and so only clear loading.
        viewModel.applyLoading(isLoading = false)
        when (socialAuth) {
            is AuthSocialResult.Success -> {
                viewModel.navigateWithReason(reason)
            }
            is AuthSocialResult.SocialAuthError.UnknownCardNumber -> {
                // Only the error of the current dataModel is replaced, and the rest of the field
                // state stays as it was.
                viewModel.renderTextField(
                    viewModel.dataModel.copy(
                        error = viewModel.resManager.getString(R.string.auth_common_failure_recipient_phone)
                    )
                )
            }
            is AuthSocialResult.SocialAuthError.CardCreationError,
            is AuthSocialResult.SocialAuthError.Failure -> {
                viewModel.navAuthorization.openBonusBind(
                    argument = AuthBonusBindMethodArgument(
                        statusModel = AuthBindStatusModel.None,
                        typeModel = AuthTypeModel.SocialAuthorization
                    )
                )
            }
            is AuthSocialResult.Unknown -> {
                viewModel.showGeneralError()
            }
            else -> Unit
        }
    }
}
