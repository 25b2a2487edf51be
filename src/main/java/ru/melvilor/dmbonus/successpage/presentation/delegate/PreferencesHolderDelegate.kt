package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.Job
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Only stores shared state; both fields stay null until assigned.
 */
class PreferencesHolderDelegate(val dmPreferences: AppPreferences) : SuccessPageBaseDelegate() {
    var cachedTime: Long? = null

    var loadJob: Job? = null
}
