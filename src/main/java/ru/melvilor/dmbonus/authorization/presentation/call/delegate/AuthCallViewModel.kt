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

/**
 * Drives the voice-call step of authorization. A correct call builds a chain over login results;
 * otherwise it tracks a shown event and opens bonus selection.
 */
class AuthCallViewModel(
    private val authGetReasonUseCase: AuthStateFlowUseCase,
    private val authOnLoginUseCase: LoginUseCase,
    private val authCheckStateUseCase: IsAuthorizedUseCaseImpl,
    private val authSendSuccessEventUseCase: AuthTypeEvent,
    private val authSendErrorEventUseCase: AuthErrorEvent,
    private val authUpdateCartMergeResultCardUseCase: CartMergeUseCase,
    private val authCallStatusRetryInteractor: CallStatusRetryInteractor,
    private val authCallDescriptionMapper: CallResMapperSecondary,
    private val authCallFreeButtonMapper: CallResMapperSecondary,
    private val phoneFormatter: PhoneFormatter,
    private val analytics: CallAnalytics,
    private val clipboardManager: ClipboardHelper,
    private val resManager: ResourceProvider,
    private val navigationAuthDelegate: CommandDispatcher,
    private val navigation: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val navAuthorization: AuthNavigator
) : BaseDelegate() {

    private var job: Job? = null

    /**
     * When isCorrectCall is false, no flow is built or collected. The event is tracked and
     * navigation proceeds directly.
     */
    suspend fun requestVoiceCall(
        isCorrectCall: Boolean,
        cartMergeResult: CartMergeResult,
        lifecycleOwner: androidx.lifecycle.MutableLiveData<Boolean>
    ) {
        if (isCorrectCall) {
            val loginFlow = authOnLoginUseCase.observe().onEach({
                    // The cart merge result is applied only if the user is already authorized at
                    // this moment; otherwise this step does nothing.
                    if (authCheckStateUseCase()) {
                        authUpdateCartMergeResultCardUseCase(result = cartMergeResult)
                    }
                })
            // Each stage takes the previous flow as its input, so reordering these lines changes
            // which stage sees which values.
            val successFlow = loginFlow.onEach({ authSendSuccessEventUseCase(eventData = it) })
            // The value is set to true here and back to false in the block passed below, so the
            // two calls must stay paired.
            val startedFlow = successFlow.onStart({ lifecycleOwner.setValue(true) })
            // Errors reaching this stage are reported through trackCallError.
            val caughtFlow = startedFlow.catch { trackCallError(it) }
            (caughtFlow.onCompletion { lifecycleOwner.setValue(false) }).collect()
        } else {
            // The unnamed null relies on its position among the named arguments, so moving it
            // breaks the call.
            analytics.snowPlow.track(
                AuthShowSuccessEvent(
                    AuthShowSuccessEvent.SuccessPayload(
                        method = "phone",
                        codeType = 4,
                        channel = "voice_call",
                        null,
                        ask = true
                    )
                )
            )

            navAuthorization.openBonusSelect(argument = AuthBonusSelectMethodArgument(authTypeModel = AuthTypeModel.Authorization))
        }
    }

    /**
     * errorCode is always null here. Only the throwable's message, which may itself be null, is
     * sent.
     */
    fun trackCallError(e: Throwable) {
        analytics.snowPlow.track(
            AuthShowFailureEvent(
                AuthShowFailureEvent.FailurePayload(
                    method = "phone",
                    channel = "voice_call",
                    errorCode = null,
                    errorText = e.message,
                    codeType = 4,
                )
            )
        )
    }

    /**
     * job is cancelled before the base cleanup runs. When job is null, nothing is cancelled.
     */
    override fun onCleared() {
        job?.cancel()
        super.onCleared()
    }

    /**
     * Each read returns a new list, so callers cannot change the delegate's array through it.
     */
    override val children: List<ScreenController>
        get() = navigationAuthDelegate.commandArray.toList()
}
