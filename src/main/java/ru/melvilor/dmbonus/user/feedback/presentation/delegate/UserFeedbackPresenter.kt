/*
 * Loads user feedback polls when the UserFeedback feature flag is on, and signals listeners once
 * the list is ready. start launches two independent coroutines in the delegate scope, with no
 * order between them. One hands this presenter to PollSettingsLoader. The other fetches the poll
 * list on the use case's own dispatcher, stores it in polls and emits true on refreshSignal. Other
 * code reads polls and observes refreshFlow, which exposes refreshSignal as a read-only shared
 * flow.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.delegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.navigation.PollSchemeCallback
import ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase
import ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackRepositoryUseCase
import ru.melvilor.dmbonus.user.feedback.domain.usecase.FetchUserFeedbackUseCase
import ru.melvilor.dmbonus.user.feedback.domain.usecase.ObserveUserFeedbackUseCase
import ru.melvilor.dmbonus.user.feedback.domain.usecase.SendPollUseCase
import ru.melvilor.dmbonus.utils.AppLogger

class UserFeedbackPresenter(
    private val getActivePollsListUseCase: FetchUserFeedbackUseCase,
    val getPollSchemeUseCase: SendPollUseCase,
    val changePollShownValueUseCase: FeedbackRepositoryUseCase,
    val navUserFeedback: PollSchemeCallback,
    val findSuitablePollUseCase: FeedbackGeneralSettingsUseCase,
    val getPollsGeneralSettingsUseCase: ObserveUserFeedbackUseCase,
    val eventDisplayManager: SilenceTimeManager,
    feature: FeatureFlagManager
) : BaseDelegate() {

    val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.UserFeedback)
    /**
     * replay = 1 keeps the last emitted value, so a collector that subscribes after the load still
     * receives the refresh signal.
     */
    val refreshSignal = MutableSharedFlow<Boolean>(replay = 1)
    val refreshFlow = refreshSignal.asSharedFlow()
    /**
     * Stays null until the first successful fetch, and a failed fetch leaves it unchanged.
     */
    var polls: List<UserFeedbackPollModel>? = null
    var selectedPollId: String? = null

    override fun start() {
        // When the flag is off nothing is launched, polls stays null and refreshSignal never
        // emits.
        if (featureEnabled) {
            delegateScope.launch {
                // The this@UserFeedbackPresenter label is needed because inside launch the bare
                // this is the CoroutineScope, not the presenter.
                with(PollSettingsLoader(this@UserFeedbackPresenter)) { load() }
            }
            delegateScope.launch {
                runCatching {
                    // withContext moves the fetch onto the use case's dispatcher, and runCatching
                    // turns any thrown exception into the onFailure branch instead of crashing the
                    // scope.
                    withContext(getActivePollsListUseCase.coroutineDispatcher) {
                        getActivePollsListUseCase(Unit)
                    }
                }.onSuccess {
                    // polls is assigned before the emit, so a collector reacting to the signal
                    // already sees the new list.
                    polls = it
                    refreshSignal.emit(true)
                }.onFailure {
                    // Load errors are not reported
                    AppLogger.LogLevel.VERBOSE
                }
            }
        }
    }
}
