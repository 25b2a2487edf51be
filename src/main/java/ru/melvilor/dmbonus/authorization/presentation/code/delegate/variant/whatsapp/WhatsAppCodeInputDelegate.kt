/*
 * Holds the dependencies and mutable state shared by the WhatsApp code actions in this package.
 * Those actions read its use cases, analytics, navigator and resources, assign its state, and call
 * handleError. handleError is their common exit path: it reports a message and closes
 * authorization.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeLoginUseCase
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

class WhatsAppCodeInputDelegate(
    val authGetReasonUseCase: AuthStateFlowUseCase,
    val authConfirmCodeUseCase: CodeLoginUseCase,
    val authSendPhoneInteractor: AuthCodeInteractor,
    val authClearUserDataUseCase: ClearUserDataUseCaseImpl,
    val authCodeTextFieldItemMapper: CodeItemMapper,
    val authNavigationDelegate: CommandDispatcher,
    val analytics: AuthCodeAnalytics,
    val navAuthorization: AuthNavigator,
    val resManager: ResourceProvider,
): BaseDelegate() {

    /**
     * Child screen controllers are the dispatcher's commandArray, copied into a list.
     */
    override fun getChildren(): List<ScreenController> = authNavigationDelegate.commandArray.toList()

    /**
     * A plain var with no observers here; the actions overwrite it with Progress, Error or Idle.
     */
    var state: RequestState = RequestState.Idle

    fun handleError(e: Throwable?) {
        // A null error, or one whose message is null or empty, falls back to the general error
        // string. For example, handleError(null) reports that text, and an error with the message
        // "timeout" reports "timeout".
        val message = (e?.message ?: "").let { v ->
            v.ifEmpty {
                resManager.getString(R.string.general_toast_error)
            }
        }
        analytics.reportWithSource("phone", "whatsapp", message)
        navAuthorization.close()
    }

}
