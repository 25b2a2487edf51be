/*
 * Supplies this feature's only navigation destination, pairing the global advertisement
 * information action with its destination id and showing AdvertisementInfoFragment as a dialog
 * with no animation.
 */
package ru.melvilor.dmbonus.advertisement.nav

import ru.melvilor.dmbonus.advertisement.presentation.information.AdvertisementInfoFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class AdvertisementNavItems : NavDestinationSource {

    override fun getDestinations() = listOf(
        DmNavDestination(
            actionId = R.id.action_global_advertisement_information,
            destinationId = R.id.global_advertisement_information,
            type = DmNavDestination.Type.DialogType(AdvertisementInfoFragment::class),
            animation = DmNavDestination.Animation.None
        )
    )

}
