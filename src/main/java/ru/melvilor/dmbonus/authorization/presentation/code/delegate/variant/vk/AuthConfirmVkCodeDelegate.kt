/*
 * Holds the collaborators and request state that the VK code-confirmation helpers share by reading
 * its public fields, so those helpers keep no copies of their own. Failures go through showError,
 * which reports the text to analytics and closes authorization. The child controllers are taken
 * from the command dispatcher. PhoneStateCollector and VkCodeErrorCollector write state and notify
 * parentListener. ErrorFlowHandler and SendSuccessLambda end in showError.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeConfirmUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.ClearUserDataUseCaseImpl
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.code.analytics.AuthCodeAnalytics
import ru.melvilor.dmbonus.authorization.presentation.code.interactor.AuthCodeInteractor
import ru.melvilor.dmbonus.authorization.presentation.code.mapper.CodeItemMapper
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AuthConfirmVkCodeDelegate(
    authGetReasonUseCase: AuthStateFlowUseCase,
    authConfirmCodeUseCase: CodeConfirmUseCase,
    authSendPhoneInteractor: AuthCodeInteractor,
    authClearUserDataUseCase: ClearUserDataUseCaseImpl,
    authCodeTextFieldItemMapper: CodeItemMapper,
    authNavigationDelegate: CommandDispatcher,
    analytics: AuthCodeAnalytics,
    navAuthorization: AuthNavigator,
    resManager: ResourceProvider,
) : BaseDelegate() {
    
    /**
     * Mutable and shared: PhoneStateCollector and VkCodeErrorCollector set it, and both leave it
     * at Idle when they finish.
     */
    var state: RequestState = RequestState.Idle
    val getAuthReasonUseCase = authGetReasonUseCase
    val confirmCodeUseCase = authConfirmCodeUseCase
    val sendPhoneInteractor = authSendPhoneInteractor
    val clearUserDataUseCase = authClearUserDataUseCase
    val codeTextFieldItemMapper = authCodeTextFieldItemMapper
    val navigationDelegate = authNavigationDelegate
    val analytics = analytics
    val authNavigation = navAuthorization
    val resourceManager = resManager

    fun showError(e: Throwable? = null) {
        // orEmpty turns a null throwable or null message into "", and ifEmpty then swaps in the
        // generic string, so showError(null) reports general_toast_error. A whitespace-only
        // message is not empty and passes through as is.
        val textRes = e?.message.orEmpty().ifEmpty {
            resourceManager.getString(R.string.general_toast_error)
        }
        // The text only reaches analytics here and is not shown to the user. Closing follows the
        // report.
        analytics.reportWithSource("phone", "vk", textRes)
        authNavigation.close()
    }

    /**
     * toList returns a new list, so callers get a snapshot of the dispatcher's commands rather
     * than a live view.
     */
    override fun getChildren(): List<ScreenController> {
        return navigationDelegate.commandArray.toList()
    }
}
