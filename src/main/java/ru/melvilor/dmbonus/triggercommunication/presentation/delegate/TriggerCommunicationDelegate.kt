/*
 * Drives a trigger-notification sheet in a bound host, gated by a feature flag and an AccessResult
 * mode. bindHost records the bind time and, once the mode is known, startObserving runs two jobs:
 * one collects promotions and shows content through the host, the other collects notifications and
 * hands a cancel reason to the coordinator. handleAccessResult updates the mode, and a move away
 * from Unknown is what first starts observing. awaitPendingInit reserves the slot for another
 * sheet under a mutex; unbind() restores Allowed, and unbinding the host does too when that
 * reservation is the current mode.
 */
package ru.melvilor.dmbonus.triggercommunication.presentation.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.domain.user.UserSelfRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.preferences.data.model.toDto
import ru.melvilor.dmbonus.preferences.domain.model.toUserInfo
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState

class TriggerCommunicationDelegate(
    feature: FeatureFlagManager,
    private val cancelReasonDelegate: CancelReasonDelegate,
    private val getCachedUserSelf: UserSelfRepository,
    private val handleLoadedContentUseCase: TriggerNotificationDelegate,
    private val triggerCommunicationInteractor: TriggerNotificationCoordinator,
    private val eventDisplayManager: SilenceTimeManager,
) : BaseDelegate(), TriggerController {

    private var view: TriggerCommunicationHost? = null
    private var contentJob: Job? = null
    private var cancelReasonJob: Job? = null
    private var delayJob: Job? = null
    /**
     * Wall-clock time of the last bind; startObserving measures its one-second wait from it.
     */
    private var lastLoadTime: Long = 0

    /**
     * Id of the cached user when content was last shown; a rebind compares against it, and if both
     * ids are null the comparison matches.
     */
    private var userId: String? = null

    /**
     * Id returned by the last showNotification call; it is cancelled in the display manager on
     * clear and on most unbinds.
     */
    private var contentId: String? = null

    private val triggerFeatureEnabled by feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)
    private val userFeedbackEnabled by feature.lazyBooleanFlag(FeatureFlag.UserFeedback)

    private var sheetState = TriggerBottomSheetInitState.COLLAPSED
    private var mode: AccessResult = AccessResult.Allowed
    private val mutex = Mutex()

    override val accessResult: AccessResult get() = mode

    /**
     * Cancels pending display of the last content and stops all three jobs, so nothing reaches the
     * host after the delegate is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        contentId?.let {
            eventDisplayManager.cancel(it)
        }
        contentJob?.cancel()
        cancelReasonJob?.cancel()
        delayJob?.cancel()
    }

    override fun bindHost(view: TriggerCommunicationHost?) {
        // Unbinding winds down the host bound until now.
        val previous = this.view
        this.view = view
        if (view != null && triggerFeatureEnabled) {
            // When access is open and the same user as for the last shown content is present, the
            // host gets a second before being dismissed if still Allowed; if the mode changed
            // meanwhile it shows loading instead.
            if (mode is AccessResult.Allowed &&
                toDto(getCachedUserSelf.userDataSource.user)?.toUserInfo()?.id == userId
            ) {
                delayJob?.cancel()
                delayJob = getDelegateScope().launch {
                    delay(1000)
                    if (mode is AccessResult.Allowed) {
                        this@TriggerCommunicationDelegate.view?.dismiss()
                    } else {
                        this@TriggerCommunicationDelegate.view?.setLoading(true)
                    }
                }
            } else {
                view.setLoading(true)
            }
            lastLoadTime = System.currentTimeMillis()
            // While the mode is Unknown, observation waits; handleAccessResult starts it once a
            // mode arrives.
            if (mode != AccessResult.Unknown) {
                startObserving()
            }
        } else {
            contentJob?.cancel()
            delayJob?.cancel()

            // Releases the hold taken by awaitPendingInit, so the next host can show content.
            if (mode == AccessResult.NotAllowed(TriggerNotificationSkipReason.ALREADY_SHOWN_ANOTHER_SHEET)) {
                handleAccessResult(AccessResult.Allowed)
            }

            // A dismissible previous host with priority 3 stores the current time under this key;
            // any other unbind cancels the last content id instead.
            if (previous?.isDismissible() == true && previous.priority == 3) {
                val currentTimeMillis = System.currentTimeMillis()
                eventDisplayManager.storage.preferences.edit()
                    .putLong("LAST_EVENT_OBJECT_SHOWN_DATE", currentTimeMillis).commit()
            } else {
                contentId?.let {
                    eventDisplayManager.cancel(it)
                }
            }
            eventDisplayManager.communicationShown = false

            previous?.setLoading(false)
            // If the coordinator reports that it cleared an outdated notification, access reopens.
            if (triggerCommunicationInteractor.clearOutdatedNotification()) {
                handleAccessResult(AccessResult.Allowed)
            }
            sheetState = TriggerBottomSheetInitState.COLLAPSED
        }
    }

    override fun unbind() {
        handleAccessResult(AccessResult.Allowed)
    }

    /**
     * Returns true only when this call reserves the slot. The mutex keeps two callers from both
     * passing the time check before the new time is written. Example: with a delay of 60000 ms, a
     * last time of 100000 and now at 130000, the gap is 30000 < 60000, so the result is false.
     */
    override suspend fun awaitPendingInit(): Boolean = mutex.withLock {
        if (view?.isDismissible() == true) return@withLock false
        val settings = triggerCommunicationInteractor.dmPreferences.triggerLimitSettings
        val currentTimeMillis = System.currentTimeMillis()
        val timeStorage = triggerCommunicationInteractor.limitsRepository
        if (currentTimeMillis - timeStorage.getLastNotificationTime() < settings.notificationsDelayMs) {
            return@withLock false
        }
        timeStorage.setLastNotificationTime(System.currentTimeMillis())
        handleAccessResult(AccessResult.NotAllowed(TriggerNotificationSkipReason.ALREADY_SHOWN_ANOTHER_SHEET))
        true
    }

    private fun startObserving() {
        contentJob?.cancel()
        cancelReasonJob?.cancel()
        contentJob = getDelegateScope().launch {
            // Waits until at least a second has passed since the host was bound
            delay(1000 - (System.currentTimeMillis() - lastLoadTime))
            triggerCommunicationInteractor.promotionsFlow.collect {
                // The callback shows content only while a host is bound; the returned id is kept
                // for later cancellation.
                contentId = handleLoadedContentUseCase.showNotification(
                    mode,
                    view?.isDismissible() == true,
                    view != null
                ) { content ->
                    view?.let { view ->
                        view.showNotification(content, sheetState)
                        userId = toDto(getCachedUserSelf.userDataSource.user)?.toUserInfo()?.id
                        triggerCommunicationInteractor.clearOutdatedNotification()
                    }
                }
            }
        }
        cancelReasonJob = getDelegateScope().launch {
            triggerCommunicationInteractor.notificationsFlow.collect {
                val cancelReason =
                    cancelReasonDelegate.getCancelReason(mode, view?.isDismissible() == true, view != null)
                // Handling runs in the coordinator's own scope, so cancelling cancelReasonJob does
                // not stop it.
                triggerCommunicationInteractor.coroutineScope.launch {
                    triggerCommunicationInteractor.handleCancelReason(cancelReason, withUserFeedback = userFeedbackEnabled)
                }
            }
        }
    }

    /**
     * Does nothing while the trigger feature is off.
     */
    override fun handleAccessResult(mode: AccessResult) {
        if (triggerFeatureEnabled) {
            if (this.mode == AccessResult.Unknown) {
                this.mode = mode
                startObserving()
            } else {
                this.mode = mode
            }
        }
    }

    /**
     * Replaces any running collectors with fresh ones, but only when the feature is on and the
     * mode is known.
     */
    override fun start() {
        if (triggerFeatureEnabled && mode != AccessResult.Unknown) {
            startObserving()
        }
    }

    /**
     * This state is passed to the host with each shown notification and reset to COLLAPSED on
     * unbind.
     */
    override fun initialize(state: TriggerBottomSheetInitState) {
        sheetState = state
    }
}
