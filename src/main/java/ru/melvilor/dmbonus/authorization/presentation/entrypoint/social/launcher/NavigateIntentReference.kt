/*
 * Hands each received intent to the navigator's canResolve check, in a suspend (Intent) -> Unit
 * shape that a flow can collect with.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.content.Intent
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

class NavigateIntentReference(
    private val navExternal: AppNavigator,
) : suspend (Intent) -> Unit {

    override suspend fun invoke(intent: Intent) {
        navExternal.canResolve(intent)
    }
}
