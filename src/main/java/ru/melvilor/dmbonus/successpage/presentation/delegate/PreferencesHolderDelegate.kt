package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.Job
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Only stores shared state; both fields stay null until assigned.
 */
class PreferencesHolderDelegate(val dmPreferences: AppPreferences) : SuccessPageBaseDelegate() {
    var cachedTime: Long? = null

    var loadJob: Job? = null

    /** The payment timer: rebuilds the page every minute while the payment window lasts. */
    suspend fun runTimer() = PollingLoopLambda(this).invoke()
}
