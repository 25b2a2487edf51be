/*
 * Handles the pet profile reason by navigating globally and then, depending on the reason's key,
 * opening either the pet creator or the pet list, both tagged with the main profile type.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.petcreator.api.nav.PetCreatorNavigator
import ru.melvilor.dmbonus.petcreator.api.nav.model.PetCreatorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav

class PetProfileCommand(
    private val navigation: AppNavigator,
    private val navPetCreator: PetCreatorNavigator,
    private val navPetList: PetListNav,
) : NavigationCommand<AuthorizationReason.PetProfile>() {

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.PetProfile
    }

    override fun handle(reason: AuthorizationReason.PetProfile?) {
        // Runs before the key check, so it happens even for a null reason or an unhandled key.
        navigation.navigateToGlobal(false)

        // A null reason makes the key null, which, like any key besides CREATE and LIST, reaches
        // else and does nothing more.
        when (reason?.key) {
            // The creator receives the literal "CREATE" along with the main profile type.
            AuthorizationReason.PetProfile.Key.CREATE -> navPetCreator.open(
                PetCreatorArgs(
                    "CREATE",
                    Analytics.PetProfileType.MAIN
                )
            )
            AuthorizationReason.PetProfile.Key.LIST -> navPetList.openPetList(
                PetListArgs(
                    Analytics.PetProfileType.MAIN
                )
            )
            else -> Unit
        }
    }
}
