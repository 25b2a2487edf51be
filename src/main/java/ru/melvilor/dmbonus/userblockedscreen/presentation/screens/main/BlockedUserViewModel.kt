/*
 * Drives the blocked-user screen: it exposes button, progress and screen-type flows that the UI
 * renders, and it reacts to clicks on them. Whether refreshing and sending are offered depends on
 * the request limiter, which is read both through the lazily wrapped isTimeLimitPassed and through
 * direct isRequestAllowed() calls. A refresh either reloads the user from the repository and
 * signals the result through UserBlockedExchangeDelegate and DataMediator, or rebuilds the send
 * button from a new limiter check. Loading state arrives from DataMediator under a key that init
 * starts observing and onCleared removes.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Observer
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.userblockedscreen.api.BlockedUserNavigator
import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserQueryLambda
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.BlockedUserRequestLimiter
import ru.melvilor.dmbonus.userblockedscreen.presentation.delegate.UserBlockedExchangeDelegate
import ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedUiMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.zoo.R

/**
 * The stateHandle parameter supplies the screen arguments, while savedStateHandle is only handed
 * to the superclass.
 */
class BlockedUserViewModel(
    private val navUserBlockedScreen: BlockedUserNavigator,
    private val navExternal: AppNavigator,
    private val mapper: UserBlockedUiMapper,
    private val isRequestTimeLimitPassedUseCase: BlockedUserRequestLimiter,
    private val apm: MonitoringApi,
    private val feature: FeatureFlagManager,
    private val getAgentAndDeviceIdUseCase: BlockedUserQueryLambda,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val userRepository: UserSelfRepository,
    private val exchanger: DataMediator,
    private val userBlockedStateDelegate: UserBlockedExchangeDelegate,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    private val resManger = mapper.resManager

    /**
     * The factory runs the limiter check, and isTimeLimitPassed reads its result through value.
     */
    private val timeLimitPassedLazy = LazyDelegates.create {
        isRequestTimeLimitPassedUseCase.isRequestAllowed()
    }

    private val isTimeLimitPassed
        get() = timeLimitPassedLazy.value

    /**
     * Falls back to Type.Main when no BlockedUserArguments are stored under the key or the stored
     * value is null.
     */
    val screenType = MutableStateFlow(stateHandle.get<BlockedUserArguments>("USER_BLOCKED_SUCCESS_PAGE")?.typeScreen ?: Type.Main)

    val progressState = MutableStateFlow<List<RecyclerItem>>(mapper.createStubItems())
    /**
     * Holds the negation of isRequestAllowed(), so a true limiter result starts this flow at
     * false.
     */
    val isSendingAllowed = MutableStateFlow(!isRequestTimeLimitPassedUseCase.isRequestAllowed())
    val isSendingAllowedFlow = isSendingAllowed.asStateFlow()

    /**
     * The enabled flag comes from a direct limiter call, while the captcha flag comes from the
     * lazily read value.
     */
    val sendMessageButtonState = MutableStateFlow(
        mapper.createActionButton(
            onClickAction = ::onSendMessageClicked,
            isEnabledButton = isRequestTimeLimitPassedUseCase.isRequestAllowed(),
            isNeedCaptchaChallenge = isTimeLimitPassed,
            isLoading = false,
        )
    )

    val refreshButtonState = MutableStateFlow(
        ButtonItem.State(
            id = "refresh_page_button_id",
            onClick = ::onRefreshClicked,
            size = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f130),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManger.getString(R.string.refresh),
            width = ViewDimension.MatchConstraint,
            dmPadding = DpRectPresets.presetRect076,
        )
    )

    val closeOverlayButtonState = MutableStateFlow(
        ButtonItem.State(
            id = "close_overlay_button_id",
            onClick = ::onCloseOverlayClicked,
            size = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f130),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            text = resManger.getString(R.string.close_overlay_button_text),
            width = ViewDimension.MatchConstraint,
            dmPadding = DpRectPresets.presetRect008,
        )
    )

    init {
        // Logged as a critical error with a caller-built exception each time the view model is
        // created, which marks every screen opening.
        apm.sendMessage(
            LogMessage.ErrorMessage(
                name = "open_blocked_user_screen",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = CallerExceptionFactory.create(),
            )
        )
        // A null or non-Boolean value counts as not loading. For example, true gives isEnabled
        // false and isLoading true, so the refresh button cannot be tapped again while a load is
        // running.
        exchanger.observeKey("USER_BLOCKED_LOADING_STATE", Observer<Any?> { isLoading ->
            val isLoadingState = isLoading as? Boolean ?: false
            refreshButtonState.update { it.copy(isEnabled = !isLoadingState, isLoading = isLoadingState) }
        })
    }

    /**
     * Reloads the user when isTimeLimitPassed is true; otherwise it only re-evaluates the limiter
     * and rebuilds the send button.
     */
    private fun onRefreshClicked(buttonState: ButtonItem.State) {
        if (isTimeLimitPassed) {
            viewModelScope.launch {
                refreshButtonState.value = refreshButtonState.value.copy(isLoading = true)
                // Any Throwable is reported without rethrowing and turned into a failed Result, so
                // the branch below decides what the button does.
                val updatingUserResult = try {
                    userRepository.updateUserSelf()
                    Result.success(Unit)
                } catch (error: Throwable) {
                    exceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
                    Result.failure(error)
                }
                val exception: Throwable? = updatingUserResult.exceptionOrNull()
                if (exception == null) {
                    refreshButtonState.value = refreshButtonState.value.copy(isLoading = false)
                    // On success, false goes to the delegate's events and true is set under the
                    // update-page key, which lets other observers rebuild the screen.
                    userBlockedStateDelegate.events.tryEmit(false)
                    exchanger.setValueForKey(true, "USER_BLOCKED_SCREEN_UPDATE_PAGE")
                } else {
                    // After a failure the spinner stays visible for 5000 ms before it clears,
                    // which keeps the button busy for that time.
                    delay(5000)
                    refreshButtonState.value = refreshButtonState.value.copy(isLoading = false)
                }
            }
        } else {
            viewModelScope.launch {
                // Replaces the item list with a single progress item until the stub items are
                // restored at the end of this coroutine.
                progressState.value = listOf(RequestState.Progress())

                // This local shadows the property and holds a fresh limiter result; the this@
                // reference below still reads the lazy property.
                val isTimeLimitPassed = isRequestTimeLimitPassedUseCase.isRequestAllowed()
                val newButtonState = mapper.createActionButton(
                    onClickAction = ::onSendMessageClicked,
                    isEnabledButton = isTimeLimitPassed,
                    isNeedCaptchaChallenge = this@BlockedUserViewModel.isTimeLimitPassed,
                    isLoading = false,
                )
                sendMessageButtonState.value = newButtonState

                isSendingAllowed.value = !isRequestTimeLimitPassedUseCase.isRequestAllowed()
                progressState.value = mapper.createStubItems()
            }
        }
    }

    /**
     * Only resets the screen type, with no navigation and no network call.
     */
    private fun onCloseOverlayClicked(buttonState: ButtonItem.State) {
        screenType.value = Type.Main
    }

    /**
     * When isTimeLimitPassed is true, it opens a browser page whose URL ends with the query
     * result; otherwise it closes the blocked-user screen.
     */
    private fun onSendMessageClicked(buttonState: ButtonItem.State) {
        if (isTimeLimitPassed) {
            viewModelScope.launch {
                // The returned value is appended as is to the base URL string, with no separator
                // or encoding in this code.
                val captcha = getAgentAndDeviceIdUseCase()
                val url = "https://petstore.example/unban$captcha"

                apm.sendMessage(
                    LogMessage.NormalMessage(
                        name = "open_captcha_in_browser",
                        importance = LogMessage.MessageImportance.CRITICAL,
                    )
                )

                navExternal.openUrl(url)
            }
        } else {
            navUserBlockedScreen.close()
        }
    }

    /**
     * Removes the loading-state key that init began observing, so nothing tied to this view model
     * is left under that key.
     */
    override fun onCleared() {
        super.onCleared()

        exchanger.removeKey("USER_BLOCKED_LOADING_STATE")
    }
}
