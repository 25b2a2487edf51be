/*
 * Runs the voice-call sign-in step. requestVoiceCall either collects the login flow, reporting
 * progress through a callback, or records a new-user event and opens bonus selection. In the flow,
 * the cart merge step runs only while the authorized check passes. trackCallError reports failures
 * with the throwable's message. The delegate holds an optional job that onCleared cancels, and it
 * exposes the dispatcher's commands as its child screen controllers.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.Job
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowFailureEvent
import ru.melvilor.dmbonus.authorization.presentation.base.analytics.event.AuthShowSuccessEvent
import ru.melvilor.dmbonus.authorization.presentation.call.analytics.CallAnalytics
import ru.melvilor.dmbonus.authorization.presentation.call.interactor.CallStatusRetryInteractor
import ru.melvilor.dmbonus.authorization.presentation.call.mapper.CallResMapperSecondary
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.formatter.PhoneFormatter
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class AuthCallViewModel(
    val authGetReasonUseCase: AuthStateFlowUseCase,
    val authOnLoginUseCase: LoginUseCase,
    val authCheckStateUseCase: IsAuthorizedUseCaseImpl,
    val authSendSuccessEventUseCase: AuthTypeEvent,
    val authSendErrorEventUseCase: AuthErrorEvent,
    val authUpdateCartMergeResultCardUseCase: CartMergeUseCase,
    val authCallStatusRetryInteractor: CallStatusRetryInteractor,
    val descriptionMapper: CallResMapperSecondary,
    val freeCallButtonMapper: CallResMapperSecondary,
    val phoneFormatter: PhoneFormatter,
    val analytics: CallAnalytics,
    val clipboardManager: ClipboardHelper,
    val resManager: ResourceProvider,
    val navigationAuthDelegate: CommandDispatcher,
    val navigation: AppNavigator,
    val navExternal: ExternalNavigator,
    val navAuthorization: AuthNavigator
) : BaseDelegate() {

    /**
     * Nothing in this class assigns it, so it may stay null, in which case onCleared has nothing
     * to cancel.
     */
    var job: Job? = null

    /**
     * A correct call signs in: the login chain runs with progress shown, the cart merge result is
     * stored while signed in, and the reason the sign-in was asked for leads on. Otherwise the
     * caller has no account yet: the event is tracked and bonus selection opens.
     */
    suspend fun requestVoiceCall(
        isCorrectCall: Boolean,
        cartMergeResult: CartMergeResult?,
        progressState: (RequestState) -> Unit
    ) {
        // Only isCorrectCall picks the branch. cartMergeResult, which may be null, is used only in
        // the true branch, and only there is progressState called.
        if (isCorrectCall) {
            // The operator order matters. The authorized check runs for each emitted value before
            // the cart merge lambda. ProgressStateLambda runs as onStart's action before the login
            // flow starts. catch handles errors only from the operators above it. onCompletion
            // then sets Idle whether the flow ends normally, after a caught error or on
            // cancellation. collect() suspends the caller until all of this finishes.
            authOnLoginUseCase.observe()
                .onEach { if (authCheckStateUseCase.execute()) CartMergeLambda(cartMergeResult, this)(Unit) }
                .onEach(StartVoiceCallLambda(this))
                .onStart(ProgressStateLambda(progressState))
                .catch(CallErrorLogLambda(this))
                .onCompletion { progressState(RequestState.Idle) }
                .collect()
        } else {
            // The payload fixes isNewUser to true, with method "phone" and code type "voice_call",
            // and the event is sent before navigation.
            analytics.snowPlowAnalytics.trackEvent(
                AuthShowSuccessEvent(
                    AuthShowSuccessEvent.Payload(method = "phone", codeType = "voice_call", isNewUser = true)
                )
            )

            // Bonus selection opens with the Authorization type; this path never touches the login
            // flow or the progress callback.
            navAuthorization.openBonusSelect(argument = AuthBonusSelectMethodArgument(AuthTypeModel.Authorization))
        }
    }

    /**
     * Only the throwable's message, which may itself be null, is sent.
     */
    fun trackCallError(e: Throwable) {
        // It uses the same method and code type as the success event, so failure and success
        // events share those keys.
        analytics.snowPlowAnalytics.trackEvent(
            AuthShowFailureEvent(
                AuthShowFailureEvent.Payload(method = "phone", codeType = "voice_call", errorText = e.message)
            )
        )
    }

    override fun onCleared() {
        // The ?. skips the cancel when no job was set, and cancelling before super.onCleared stops
        // the job before the base clean-up runs.
        job?.cancel()
        super.onCleared()
    }

    /**
     * The list is built from commandArray each time this is called.
     */
    override fun getChildren(): List<ScreenController> = navigationAuthDelegate.commandArray.toList()
}
