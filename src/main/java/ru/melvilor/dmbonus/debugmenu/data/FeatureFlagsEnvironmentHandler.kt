/*
 * Stores the constructor's BuildType name as the feature-flag environment, then launches a delayed
 * reload on the repository scope.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.preferences.BuildType

class FeatureFlagsEnvironmentHandler(
    private val repository: DebugMenuData,
    private val environment: BuildType,
) : Function1<String, Unit> {
    /**
     * The String argument is ignored, and commit() finishes writing synchronously before the
     * reload is launched.
     */
    override fun invoke(it: String) {
            repository.dmPreferences.sharedPreferences.edit().putString("FEATURE_FLAGS_ENVIRONMENT", environment.name).commit()
            repository.scope.launch(Dispatchers.Default) { repository.delayedReloadSuspend() }
    }
}
