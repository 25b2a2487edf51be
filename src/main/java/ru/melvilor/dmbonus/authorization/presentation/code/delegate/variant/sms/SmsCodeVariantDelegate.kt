/*
 * Holds the dependencies and the shared request state for the SMS code step. SendCodeLambda,
 * CodeErrorMapperLambda and ShowProgressLambda reach them through its public fields. requestState
 * changes with notification through updateRequestState. Two member extensions on
 * AuthVariantSocialModel report analytics, and one of them also closes authorization on error.
 * observeAuthReason forwards auth states to the command dispatcher, whose commands are the
 * delegate's children.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeVerifyUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.UpdatePhoneUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.code.interactor.AuthCodeInteractor
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SmsCodeVariantDelegate(
    val authGetReasonUseCase: AuthStateFlowUseCase,
    val authConfirmSmsUseCase: CodeVerifyUseCase,
    val authChangePhoneUseCase: UpdatePhoneUseCase,
    val authClearUserDataUseCase: ClearUserDataUseCaseImpl,
    val authSendPhoneInteractor: AuthCodeInteractor,
    val authSendSocialInteractor: AuthSocialInteractor,
    val authCodeTextFieldItemMapper: CodeItemMapper,
    val authNavigationDelegate: CommandDispatcher,
    val analytics: AuthCodeAnalytics,
    val navigation: AppNavigator,
    val navPersonalDataSettings: PersonalDataNavigator,
    val navAuthorization: AuthNavigator,
    val resManager: ResourceProvider
) : BaseDelegate() {

    /**
     * Callable only where the delegate is a receiver. A null model reports an empty method label;
     * codeType is sms only for Phone and null for any other model.
     */
    fun AuthVariantSocialModel?.trackCodeSent(isNewClient: Boolean) {
        analytics.reportWithFlag(
            method = this?.label ?: "",
            codeType = if (this is AuthVariantSocialModel.Phone) "sms" else null,
            isNewUser = isNewClient
        )
    }

    var requestState: RequestState = RequestState.Idle

    /**
     * The screen hears about a change only through this method. If no parent listens, only the
     * field changes. Assigning requestState directly skips the notification.
     */
    fun updateRequestState(state: RequestState) {
        // The field is set before the callback, so anything that reads requestState during
        // onSuccess sees the new value.
        requestState = state
        parentListener?.onSuccess()
    }

    /**
     * Each call returns a fresh list copied from the dispatcher's commandArray.
     */
    override fun getChildren(): List<ScreenController> = authNavigationDelegate.commandArray.toList()

    fun AuthVariantSocialModel?.handleAuthError(error: Throwable?) {
        // A null error, or one whose message is null or empty, falls back to the general error
        // text. So handleAuthError(null) from the failure path always reports that text.
        val errorMessage = error?.message.orEmpty().takeIf { it.isNotEmpty() } ?: resManager.getString(R.string.general_toast_error)

        analytics.reportWithSource(
            method = this?.label ?: "",
            codeType = if (this is AuthVariantSocialModel.Phone) "sms" else null,
            codeText = errorMessage
        )

        // Every error, whatever its message, ends by closing authorization.
        navAuthorization.close()
    }

    fun observeAuthReason() {
        // Each call starts another collector in delegateScope, which lives until that scope ends.
        // Null states are dropped before dispatch.
        authGetReasonUseCase.observeAuthState()
            .filterNotNull()
            .onEach(authNavigationDelegate::dispatch)
            .launchIn(delegateScope)
    }
}
