/*
 * Turns a user card result into actions on BonusEnterViewModel and its authorization navigator,
 * clearing loading first. A created card navigates according to the authorization reason, a
 * disabled card shows a field error, and a blocked card closes. Other card statuses open the bonus
 * binding screen for ordinary authorization, and a skipped result shows the general error.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusBindMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.zoo.R

internal class UserAuthResultHandler(
    private val viewModel: BonusEnterViewModel
) {

    suspend operator fun invoke(authUser: UserCardResult, reason: AuthorizationReason?) {
        viewModel.apply {
            // The nested apply lets calls such as openBonusBind resolve on navAuthorization, while
            // view model members stay reachable without a prefix.
            navAuthorization.apply {
                applyLoading(false)

                // Branch order matters: Disabled and Blocked are checked before the general
                // UserCardStatus branch, which would otherwise catch them as well.
                when (authUser) {
                    is UserCardResult.Created -> {
                        navigateWithReason(reason)
                    }
                    is UserCardResult.UserCardStatus.Disabled -> {
                        // A disabled card keeps the user on this screen and shows the failure text
                        // as the field's error, keeping the rest of dataModel.
                        renderTextField(
                            dataModel.copy(
                                error = resManager.getString(R.string.auth_common_failure_recipient_phone)
                            )
                        )
                    }
                    is UserCardResult.UserCardStatus.Blocked -> close()
                    // Any other card status leads to the bonus card binding screen
                    is UserCardResult.UserCardStatus -> {
                        openBonusBind(
                            argument = AuthBonusBindMethodArgument(
                                statusModel = AuthBindStatusModel.None,
                                typeModel = AuthTypeModel.Authorization
                            )
                        )
                    }
                    is UserCardResult.Skipped -> {
                        viewModel.showGeneralError()
                    }
                }
            }
        }
    }
}
