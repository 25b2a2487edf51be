/*
 * Holds the state of the blocked-user screen: which page is shown, whether a new support request
 * is blocked, and the button states the view renders. Each value lives in a MutableStateFlow that
 * the fragment collects. The request-time-limit use case decides both the blocked flag and the
 * send-message button; refreshing re-runs that check and rewrites both. Closing the overlay sets
 * the page type back to Main, which the fragment turns into a hidden overlay.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.NavDialogs
import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.RequestTimeLimitPassedUseCase
import ru.melvilor.dmbonus.userblockedscreen.presentation.mapper.UserBlockedMapper
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class UserBlockedViewModel(
    private val navCommon: NavDialogs,
    private val mapper: UserBlockedMapper,
    private val isRequestTimeLimitPassedUseCase: RequestTimeLimitPassedUseCase,
    stateHandle: SavedStateHandle,
    private val apmManager: ApmManager
) : BaseViewModel() {

    /**
     * Starts from the typeScreen in the arguments saved under "SUCCESS_PAGE"; with no arguments
     * the page falls back to Main.
     */
    val pageType = MutableStateFlow(stateHandle.get<BlockedUserArguments>("SUCCESS_PAGE")?.typeScreen ?: Type.Main)

    val contentState = MutableStateFlow(mapper.initialContent())

    /**
     * Stores the inverse of the check: if the time limit has not yet passed, requests are blocked
     * (true).
     */
    private val isRequestBlocked = MutableStateFlow(!isRequestTimeLimitPassedUseCase.isTimeLimitPassed())
    val isRequestBlockedFlow = isRequestBlocked.asStateFlow()

    /**
     * Built from a separate call to the same check as isRequestBlocked, so the button reflects the
     * time limit as of creation.
     */
    val sendMessageButton = MutableStateFlow(mapper.sendMessageButton(::onSendMessageClicked, isRequestTimeLimitPassedUseCase.isTimeLimitPassed()))

    val refreshButton = MutableStateFlow(
        ButtonItem.State(
            rid = "refresh_page_button_id",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = mapper.resourceManager.getString(R.string.refresh),
            textAppearance = R.style.Bold_130B,
            clickAction = ::onRefreshClicked,
            height = Dimens2.refreshButtonHeight,
            maxWidth = ViewDimension.MatchConstraint
        )
    )

    val closeOverlayButton = MutableStateFlow(
        ButtonItem.State(
            rid = "close_overlay_button_id",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = mapper.resourceManager.getString(R.string.close_overlay_button_text),
            textAppearance = R.style.Bold_130B,
            clickAction = ::onCloseOverlayClicked,
            height = Dimens2.closeButtonHeight,
            maxWidth = ViewDimension.MatchConstraint
        )
    )

    /**
     * Runs once per view model instance, so the event is not resent when the fragment's view is
     * recreated.
     */
    init {
        apmManager.sendEvent(
            ApmEvent(
                name = "open_blocked_user_screen",
                level = ApmEvent.ApmEventLevel.CRITICAL
            )
        )
    }

    private fun onSendMessageClicked(buttonItemState: ButtonItem.State) {
        navCommon.openSupportChat()
    }

    /**
     * Uses a single result of the check for both the blocked flag and the rebuilt button, so the
     * two cannot disagree after a refresh.
     */
    private fun onRefreshClicked(buttonItemState: ButtonItem.State) {
        viewModelScope.launch {
            // Re-check whether a new request may be sent
            val isTimeLimitPassed = isRequestTimeLimitPassedUseCase.isTimeLimitPassed()
            isRequestBlocked.value = !isTimeLimitPassed
            sendMessageButton.value = mapper.sendMessageButton(::onSendMessageClicked, isTimeLimitPassed)
        }
    }

    /**
     * Returning to Main makes the fragment's collector hide the success overlay.
     */
    private fun onCloseOverlayClicked(buttonItemState: ButtonItem.State) {
        pageType.value = Type.Main
    }
}
