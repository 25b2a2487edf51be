/*
 * Requests a login code for the delegate's phone and sends the user on according to the answer.
 * Either outcome first resets the delegate's requestState to Idle and calls the parent listener's
 * onSuccess. On success, the answer is mapped to a code variant. An SMS variant also triggers
 * failure analytics and a warning snackbar, and then the confirm-code screen opens with that
 * variant. On failure, only a generic error snackbar is shown.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.AuthCodeUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.mapper.model.AuthVariantCodeMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class VkCodeLinkRequest(
    private val viewModel: VkCodeDelegate
) {

    suspend operator fun invoke() {
        // Only the use-case call is wrapped, so an exception thrown inside the onSuccess block
        // propagates to the caller.
        runCatching {
            viewModel.requestCodeUseCase(
                AuthCodeUseCase.SendCodeParams(
                    phone = viewModel.phone
                )
            )
        }.onSuccess { result ->
            with(viewModel) {
                requestState = RequestState.Idle
                parentListener?.onSuccess()
                // A null mapping falls back to VK, which takes the else branch and reports a
                // success.
                val authVariantCodeModel = result.let(AuthVariantCodeMapper::map) ?: AuthVariantCodeModel.VK
                // An SMS answer gets the failure report and the snackbar, but it still navigates
                // to the confirm-code screen below.
                if (authVariantCodeModel is AuthVariantCodeModel.Sms) {
                    analytics.reportCodeFailure("vk")
                    val errorSnackbar = errorSnackbarMapper.createErrorSnackbar(
                        title = resManager.getString(R.string.auth_code_entry_point_not_linked_vk_title),
                        description = resManager.getString(R.string.auth_code_entry_point_not_linked_format).format(
                            formatter.formatPhone(phone)
                        )
                    )
                    navigation.showSnackbarItem(errorSnackbar, 10)
                } else {
                    analytics.reportCodeSuccess("vk")
                }
                navAuthorization.navigateToConfirmCode(
                    arg = AuthConfirmCodeArgument(
                        authType = authType,
                        method = authVariantCodeModel,
                        is_2fa = null
                    )
                )
            }
        }.onFailure {
            // No navigation happens here, so the user stays on the current screen.
            with(viewModel) {
                requestState = RequestState.Idle
                parentListener?.onSuccess()
                val errorSnackbar = errorSnackbarMapper.createErrorSnackbar(
                    title = resManager.getString(R.string.general_toast_error),
                    description = null
                )
                navigation.showSnackbarItem(errorSnackbar, 14)
            }
        }
    }
}
