/*
 * Links screens to feedback polls: it keeps the last requested placement and filters, waits for
 * the presenter's refresh flow to report success, then picks the first suitable poll and schedules
 * it with the event display manager. When the scheduled event fires, it loads the poll scheme,
 * opens the poll and records a show count and timestamp in shared preferences. start has to run
 * for the refresh collector to exist. onStop and onCleared cancel the pending event, and onCleared
 * also clears the stored request.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.delegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.EventRequest
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackShowConditionModel
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.PollStarter
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo
import ru.melvilor.dmbonus.utils.AppLogger

class UserFeedbackPollDelegate(
    private val userFeedbackInnerDelegate: UserFeedbackPresenter
) : BaseDelegate(), PollStarter {

    val pollInfo = StartPollInfo()
    /**
     * When true, a successful refresh starts a poll only if a startPoll request was already stored
     * while refresh had not yet succeeded.
     */
    var checkVisibility: Boolean = false
    /**
     * In the shown code this is set to true only when a request is stored before refresh succeeds.
     */
    private var isVisible: Boolean = false
    private var pollJob: Job? = null

    /**
     * Mutates the shared pollInfo in place and returns this delegate, so the calls can be chained.
     */
    fun updatePollInfo(block: StartPollInfo.() -> Unit) = apply {
        pollInfo.apply(block)
    }

    /** The presenter that loads the polls is started along with this delegate. */
    override fun getChildren(): List<ScreenController> = listOf(userFeedbackInnerDelegate)

    /**
     * Cancels any pending poll event so it cannot fire after the delegate is gone. It then clears
     * the stored request so a later start does not reuse old filters.
     */
    override fun onCleared() {
        super.onCleared()
        val innerDelegate = userFeedbackInnerDelegate
        if (innerDelegate.featureEnabled) {
            innerDelegate.selectedPollId?.let(innerDelegate.eventDisplayManager::cancel)
        }

        updatePollInfo {
            pollPlacement = null
            categoryId = null
            brandId = null
            productId = null
            actionUrl = null
        }
    }

    override fun startPoll(
        pollPlacement: UserFeedbackPollPlacement?,
        categoryId: String?,
        brandId: String?,
        productId: String?,
        actionUrl: String?
    ) {
        // Until the refresh flow has delivered a successful value, only remember the request;
        // the poll is started from the flow collector later.
        if (userFeedbackInnerDelegate.refreshFlow.replayCache.firstOrNull() != true) {
            // Non-null arguments replace the stored values and null ones keep them. For example,
            // with brandId "b1" stored, a call with a null brandId keeps "b1".
            updatePollInfo {
                this.pollPlacement = pollPlacement ?: this.pollPlacement
                this.categoryId = categoryId ?: this.categoryId
                this.brandId = brandId ?: this.brandId
                this.productId = productId ?: this.productId
                this.actionUrl = actionUrl ?: this.actionUrl
            }
            isVisible = true
            return
        }

        // A placement is required: if neither the argument nor pollInfo has one, the method
        // returns without scheduling anything.
        startPollInternal(
            pollPlacement ?: pollInfo.pollPlacement ?: return,
            categoryId ?: pollInfo.categoryId,
            brandId ?: pollInfo.brandId,
            productId ?: pollInfo.productId,
            actionUrl ?: pollInfo.actionUrl
        )
    }

    /**
     * Cancels the pending event and stops the refresh collector. start launches a new collector.
     */
    override fun onStop() {
        val innerDelegate = userFeedbackInnerDelegate
        if (innerDelegate.featureEnabled) {
            innerDelegate.selectedPollId?.let(innerDelegate.eventDisplayManager::cancel)
        }
        pollJob?.cancel()
    }

    private fun startPollInternal(
        pollPlacement: UserFeedbackPollPlacement,
        categoryId: String?,
        brandId: String?,
        productId: String?,
        actionUrl: String?
    ) {
        val innerDelegate = userFeedbackInnerDelegate
        // When the feature is disabled, nothing is scheduled.
        if (innerDelegate.featureEnabled) {
            val findSuitablePollUseCase = innerDelegate.findSuitablePollUseCase
            // General settings come from the cache, and a default model is used when none has been
            // cached.
            val settings = findSuitablePollUseCase.settingsCache.get(
                "POLLS_GENERAL_SETTINGS_KEY"
            ) ?: UserFeedbackGeneralSettingsModel()

            // The first poll in list order that passes isSuitable wins. A null poll list gives a
            // null model, and then nothing is scheduled.
            val model = innerDelegate.polls
                ?.asSequence()
                ?.filter { poll ->
                    findSuitablePollUseCase.isSuitable(
                        poll,
                        pollPlacement,
                        settings,
                        categoryId,
                        brandId,
                        productId
                    )
                }
                ?.firstOrNull()
                ?.let {
                    // Copies the poll's show condition but takes the sleep time from the general
                    // settings rather than from the poll.
                    UserFeedbackPollModel(
                        pollId = it.pollId,
                        showCondition = UserFeedbackShowConditionModel(
                            productIds = it.showCondition.productIds,
                            brandIds = it.showCondition.brandIds,
                            categoryIds = it.showCondition.categoryIds,
                            placement = it.showCondition.placement,
                            delayTimerMs = it.showCondition.delayTimerMs,
                            sleepTimesMs = settings.sleepTimeMs
                        )
                    )
                }

            // Any earlier pending event is cancelled before the new one is scheduled, so only one
            // poll waits at a time. The id returned by schedule is kept for later cancellation.
            model?.let { pollModel ->
                innerDelegate.selectedPollId?.let(innerDelegate.eventDisplayManager::cancel)
                innerDelegate.selectedPollId = innerDelegate.eventDisplayManager.schedule(
                    EventRequest(
                        preActionDelayMillis = pollModel.showCondition.delayTimerMs,
                        silenceTimeMillis = pollModel.showCondition.sleepTimesMs,
                        onShowAction = {
                            innerDelegate.delegateScope.launch {
                                // Runs in delegateScope when the display manager fires the event,
                                // after the pre-action delay.
                                val getPollSchemeUseCase = innerDelegate.getPollSchemeUseCase
                                runCatching {
                                    withContext(getPollSchemeUseCase.coroutineDispatcher) {
                                        getPollSchemeUseCase.getSingle(
                                            pollId = pollModel.pollId,
                                            placement = pollModel.showCondition.placement,
                                            actionUrl = actionUrl
                                        )
                                    }
                                }.onSuccess {
                                    // A null scheme means there is no poll to show, so the pending
                                    // event is cancelled.
                                    if (it != null) {
                                        innerDelegate.navUserFeedback.openPoll(it)

                                        // Count the poll as shown and remember when it was shown
                                        val pollId = pollModel.pollId
                                        val preferences =
                                            innerDelegate.changePollShownValueUseCase.repository.preferences
                                        val prefs = preferences.preferences
                                        // The per-poll counter defaults to 0, so the first show
                                        // stores 1, and a stored 2 becomes 3.
                                        val shownTimes =
                                            prefs.getInt("USER_FEEDBACK_POLL_SHOWN_TIMES_$pollId", 0) + 1
                                        // commit writes synchronously before the timestamp set is
                                        // updated.
                                        prefs.edit()
                                            .putInt("USER_FEEDBACK_POLL_SHOWN_TIMES_$pollId", shownTimes)
                                            .commit()
                                        // Adds the current time in milliseconds as a string.
                                        // Because this is a set, two shows in the same millisecond
                                        // leave a single entry.
                                        val shownTimestamps = preferences.getRecentFeedbackPollIds().toMutableSet()
                                        shownTimestamps.add(System.currentTimeMillis().toString())
                                        preferences.preferences.edit()
                                            .putStringSet("USER_FEEDBACK_POLLS_SHOWN_IN_24_HRS", shownTimestamps)
                                            .commit()
                                    } else {
                                        innerDelegate.selectedPollId?.let(innerDelegate.eventDisplayManager::cancel)
                                    }
                                }.onFailure {
                                    AppLogger.Level.WARNING
                                    AppLogger.log(AppLogger.LogLevel.w, it)
                                    // On a failed scheme load the pending event is cancelled as
                                    // well.
                                    innerDelegate.selectedPollId?.let(innerDelegate.eventDisplayManager::cancel)
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    override fun start() { 
        // Cancels any earlier collector, so repeated start calls do not collect the flow twice.
        pollJob?.cancel()
        pollJob = delegateScope.launch { 
            userFeedbackInnerDelegate.refreshFlow.collect { success ->
                var shouldStart = success
                // With checkVisibility on, success true and isVisible false gives no poll, and
                // success true and isVisible true starts one.
                if (checkVisibility) {
                    shouldStart = success && isVisible
                }
                if (shouldStart) {
                    // The call relies on the interface's default arguments. Wherever an argument
                    // is null, startPoll uses the request stored in pollInfo.
                    startPoll()
                }
            }
        }
    }
}
