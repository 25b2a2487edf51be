/*
 * Keeps the onboarding chat's state in state flows and fires a restart event once typing has
 * stopped while history is loaded and onboarding is finished. start subscribes observers, each
 * given this view model, to three data mediator keys, and onCleared removes those same keys before
 * clearing. typeMessagesSequence writes currentMessage and isTyping from outside, and the two
 * Boolean flags are set elsewhere.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator

class ChatOnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    private val exchanger: DataMediator,
    val nav: AppNavigator,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * As a StateFlow it ignores a value equal to the current one, so once it holds Unit, later
     * restarts emit nothing new unless it is first set back to null.
     */
    private val _restartEvents = MutableStateFlow<Unit?>(null)
    val restartEvents = _restartEvents.asStateFlow()

    /**
     * Holds the message text and its index in the sequence, or null before the first message; it
     * is public and mutable so the typing sequence can write it.
     */
    val currentMessage = MutableStateFlow<Pair<String, Int>?>(null)
    val currentMessageFlow = currentMessage.asStateFlow()

    val isTyping = MutableStateFlow(false)
    /**
     * JvmField exposes these flags as plain Java fields with no getters.
     */
    @JvmField val isHistoryLoaded = MutableStateFlow(false)
    @JvmField val isOnboardingFinished = MutableStateFlow(false)

    init {
        // Emit a restart event once typing is over while history is loaded and onboarding is finished
        combine(isTyping, isHistoryLoaded, isOnboardingFinished) { isTyping, isHistoryLoaded, isOnboardingFinished ->
            !isTyping && isHistoryLoaded && isOnboardingFinished
        }.onEach {
            // Only a true result does anything; a false one leaves the last restart value in
            // place.
            if (it) viewModelScope.launch { _restartEvents.value = Unit }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        // These are the three keys observed in start, so leaving this screen drops their data.
        exchanger.removeKey("CHAT_ONBOARDING_MESSAGES_KEY")
        exchanger.removeKey("CHAT_ONBOARDING_IS_SHOWED")
        exchanger.removeKey("CHAT_ONBOARDING_TYPE_FINISH")

        super.onCleared()
    }

    override fun start() {
        super.start()

        exchanger.observeKey("CHAT_ONBOARDING_MESSAGES_KEY", MessageObserver(this))
        exchanger.observeKey("CHAT_ONBOARDING_IS_SHOWED", HintVisibilityObserver(this))
        exchanger.observeKey("CHAT_ONBOARDING_TYPE_FINISH", ButtonVisibilityObserver(this))
    }
}
