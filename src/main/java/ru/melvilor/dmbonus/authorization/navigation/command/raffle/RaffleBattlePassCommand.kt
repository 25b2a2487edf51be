/*
 * Navigation command for the authorization flow that handles the raffle battle pass reason. It
 * navigates globally, clears the main page stories and opens the raffle screen for the reason's
 * group alias.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.raffle

import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.battlepass.api.navigation.BattlePassNavigation
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.nav.AppNavigator

class RaffleBattlePassCommand(
    val navigation: AppNavigator,
    val navMain: MainPageNavigation,
    val navBattlePass: BattlePassNavigation,
) : NavigationCommand<AuthorizationReason>() {

    override fun matches(reason: AuthorizationReason?): Boolean =
        reason is AuthorizationReason.RaffleBattlePassScreen

    override fun handle(reason: AuthorizationReason?) {
        // A null reason and a null alias both return before any navigation, so nothing changes
        // without an alias to open.
        val args = reason as AuthorizationReason.RaffleBattlePassScreen? ?: return
        val groupAlias = args.alias ?: return
        navigation.navigateToGlobal(false)
        // Stories are cleared after global navigation and before the raffle opens; all three calls
        // run only once the alias is known.
        navMain.clearStories()
        navBattlePass.openRaffle(InitScreenArgument(alias = groupAlias))
    }
}
