/*
 * Implements the feature's public navigator by forwarding to the shared navigation host, using the
 * global action ids declared alongside the destinations.
 */
package ru.melvilor.dmbonus.userblockedscreen.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.userblockedscreen.api.BlockedUserNavigator
import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments
import ru.melvilor.dmbonus.zoo.R

internal class UserBlockedNavigator(
    private val navigatorDelegate: NavigationHost
) : BlockedUserNavigator {

    /**
     * The arguments go into a bundle under the USER_BLOCKED_SUCCESS_PAGE key, so the receiving
     * screen must read them with that same key.
     */
    override fun open(arg: BlockedUserArguments) {
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_user_blocked_screen,
            args = bundleOf("USER_BLOCKED_SUCCESS_PAGE" to arg)
        )
    }

    override fun close() {
        navigatorDelegate.navigate(R.id.action_global_report_error_dialog)
    }
}
