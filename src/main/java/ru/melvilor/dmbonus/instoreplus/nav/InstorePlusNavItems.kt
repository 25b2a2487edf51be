/*
 * Registers the instore-plus navigation destinations: each entry pairs an action id with a
 * destination id and tells the navigation layer whether to show a dialog or a fragment.
 * getDestinations builds a fresh list on every call.
 */
package ru.melvilor.dmbonus.instoreplus.nav

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet.CancelInstorePlusDeliveryBottomSheet
import ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet.InstorePlusOnboardingBottomSheet
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class InstorePlusNavItems : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // The two bottom sheets are dialog types, while delivery address selection is a full
        // fragment. InstorePlusNavigatorDelegate navigates by these action ids, so renaming or
        // removing an entry here breaks its matching show method.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_instore_plus_onboarding_bottom_sheet,
                destinationId = R.id.global_instore_plus_onboarding_bottom_sheet,
                type = DmNavDestination.Type.DialogType(
                    clazz = InstorePlusOnboardingBottomSheet::class,
                ),
            ),
            DmNavDestination(
                actionId = R.id.action_global_cancel_instore_plus_delivery_bottom_sheet,
                destinationId = R.id.global_cancel_instore_plus_delivery_bottom_sheet,
                type = DmNavDestination.Type.DialogType(
                    clazz = CancelInstorePlusDeliveryBottomSheet::class,
                ),
            ),
            DmNavDestination(
                actionId = R.id.action_global_instore_plus_choose_delivery_address,
                destinationId = R.id.global_instore_plus_choose_delivery_address,
                type = DmNavDestination.Type.FragmentType(
                    clazz = SelectDeliveryFragment::class,
                ),
            ),
        )
    }
}
