/*
 * Registers a single dialog destination for the onboarding banner dialog under a global action id,
 * with no animation. This is how the navigation graph learns that the action opens this dialog.
 */
package ru.melvilor.dmbonus.zooonboardingindm.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerDialog

class ZooOnboardingNavItems : NavDestinationSource {

    /**
     * ZooOnboardingNavigator navigates with this same action id.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_zoo_onboarding_in_dm_dialog,
            destinationId = R.id.global_zoo_onboarding_in_dm_dialog,
            animation = DmNavDestination.Animation.None,
            type = DmNavDestination.Type.DialogType(ZooOnboardingInDmBannerDialog::class)
        )
    )
}
