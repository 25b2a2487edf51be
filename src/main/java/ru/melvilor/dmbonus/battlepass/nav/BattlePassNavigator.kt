/*
 * Turns battle pass navigation requests into navigation host calls. Each open method puts its
 * argument into a Bundle under the key "KEY_ARGS" and navigates by the global action id that
 * BattlePassNavDestinations maps to the matching screen or dialog.
 */
package ru.melvilor.dmbonus.battlepass.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.api.navigation.model.EmailSheetArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.HistorySheetArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.PrizeScreenArgument
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

internal class BattlePassNavigator(private val navigatorDelegate: NavigationHost) : BattlePassNavigation {

    override fun openRaffle(argument: InitScreenArgument) {
        // bundleOf stores the value by its runtime type, so the argument must be a type a Bundle
        // accepts, such as Parcelable or Serializable. Any other type makes bundleOf throw
        // IllegalArgumentException.
        val bundle = bundleOf("KEY_ARGS" to argument)
        navigatorDelegate.navigate(R.id.action_global_battle_pass_raffle, bundle)
    }

    override fun openEmail(argument: EmailSheetArgument) {
        val bundle = bundleOf("KEY_ARGS" to argument)
        navigatorDelegate.navigate(R.id.action_global_battle_pass_email, bundle)
    }

    override fun openPrize(argument: PrizeScreenArgument) {
        val bundle = bundleOf("KEY_ARGS" to argument)
        navigatorDelegate.navigate(R.id.action_global_battle_pass_prize, bundle)
    }

    override fun openHistory(argument: HistorySheetArgument) {
        val bundle = bundleOf("KEY_ARGS" to argument)
        navigatorDelegate.navigate(R.id.action_global_battle_pass_history, bundle)
    }
}
