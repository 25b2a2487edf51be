/*
 * Registers the navigation destination for the high-threshold delivery dialog, so the action fired
 * by HighThresholdDeliveryNavigator resolves to a dialog showing HighThresholdDeliveryBottomSheet.
 */
package ru.melvilor.dmbonus.freethresholddelivery.nav

import ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet.HighThresholdDeliveryBottomSheet
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class HighThresholdNavProvider : NavDestinationSource {

    /**
     * actionId must be the one HighThresholdDeliveryNavigator navigates with. The destination
     * opens as a dialog (the bottom sheet).
     */
    override fun getDestinations(): List<DmNavDestination> {
        // One entry mapping the action id to the destination id; DialogType rather than
        // FragmentType decides how it opens.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_high_threshold_delivery_dialog,
                destinationId = R.id.high_threshold_delivery_dialog,
                type = DmNavDestination.Type.DialogType(
                    clazz = HighThresholdDeliveryBottomSheet::class,
                ),
            ),
        )
    }
}
