/*
 * Registers the promocodes module's navigation destinations, pairing each action ID with a
 * destination ID and the screen class it opens. One entry opens the promocode list as a fragment,
 * and two open as dialogs: the personal promocode bottom sheet and the new-promocode info dialog.
 * PromocodesNavigator navigates with these same action IDs, so renaming or dropping an entry
 * breaks its calls.
 */
package ru.melvilor.dmbonus.promocodes.navigation

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.DialogType
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.FragmentType
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromocodesFragment
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.detail.PersonalPromocodeBottomSheet
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.NewPromocodeInfoDialog
import ru.melvilor.dmbonus.zoo.R

class PromocodesNavGraph : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // A new list is built on each call, and FragmentType or DialogType sets how each class is
        // wrapped.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_show_promocodes,
                destinationId = R.id.global_show_promocodes,
                type = FragmentType(PromocodesFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_new_personal_promocode_bottom_sheet,
                destinationId = R.id.new_personal_promocode_bottom_sheet,
                type = DialogType(PersonalPromocodeBottomSheet::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_new_promocode_info_dialog,
                destinationId = R.id.global_new_promocode_info_dialog,
                type = DialogType(NewPromocodeInfoDialog::class)
            )
        )
    }
}
