/*
 * Opens the raffle info dialog by putting the given argument into a bundle and asking the
 * navigation host to follow the global raffle dialog action.
 */
package ru.melvilor.dmbonus.raffle.navigation

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.raffle.api.navigation.InfoSheetNavigator
import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument
import ru.melvilor.dmbonus.zoo.R

class RaffleInfoSheetNavigator(
    private val navigatorDelegate: NavigationHost
) : InfoSheetNavigator {
    override fun showInfoSheet(argument: InfoSheetArgument) {
        // bundleOf throws IllegalArgumentException if the argument's type cannot be stored in a
        // Bundle. The receiving screen must read the same "KEY_ARGS" key.
        val args = bundleOf("KEY_ARGS" to argument)
        navigatorDelegate.navigate(
            actionId = R.id.action_global_raffle_action_dialog_fragment,
            bundle = args
        )
    }
}
