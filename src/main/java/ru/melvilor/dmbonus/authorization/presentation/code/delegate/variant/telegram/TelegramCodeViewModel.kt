/*
 * Delegate for the Telegram code step that holds the auth use cases, mappers and navigators as
 * public fields, so the collector and lambda classes around it can reach them. It tracks the phone
 * request state and reports errors to analytics before closing authorization. It also exposes the
 * dispatcher's commands as its child controllers.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSubmitUseCase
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

class TelegramCodeViewModel(
    authGetReasonUseCase: AuthStateFlowUseCase,
    authConfirmCodeUseCase: CodeSubmitUseCase,
    authSendPhoneInteractor: AuthCodeInteractor,
    authClearUserDataUseCase: ClearUserDataUseCaseImpl,
    authCodeTextFieldItemMapper: CodeItemMapper,
    authNavigationDelegate: CommandDispatcher,
    analytics: AuthCodeAnalytics,
    navAuthorization: AuthNavigator,
    resManager: ResourceProvider
) : BaseDelegate() {

    /**
     * Constructor arguments are republished as properties under the names the helper classes use,
     * such as getReasonUseCase and navigationDelegate.
     */
    val getReasonUseCase = authGetReasonUseCase
    val confirmCodeUseCase = authConfirmCodeUseCase
    val sendPhoneInteractor = authSendPhoneInteractor
    val clearUserDataUseCase = authClearUserDataUseCase
    val codeTextFieldItemMapper = authCodeTextFieldItemMapper
    val navigationDelegate = authNavigationDelegate
    val analytics = analytics
    val navAuthorization = navAuthorization
    val resManager = resManager

    /**
     * Starts as Idle; PhoneStateCollector sets it back to Idle on each result.
     */
    var requestState: RequestState = RequestState.Idle

    fun showError(e: Throwable?) {
        // A null exception and a null message both become an empty string here.
        val message = e?.message ?: ""
        // Falls back to the generic error text when the exception has no message
        val finalMessage = message.takeIf { it.isNotEmpty() } ?: resManager.getString(R.string.general_toast_error)
        analytics.reportWithSource(method = "phone", codeType = "tg", codeText = finalMessage)
        // The resolved message only reaches analytics; the screen is then closed through the
        // navigator.
        navAuthorization.close()
    }

    override fun getChildren(): List<ScreenController> {
        // toList gives a new list, so callers don't hold the dispatcher's commandArray itself.
        return navigationDelegate.commandArray.toList()
    }
}
