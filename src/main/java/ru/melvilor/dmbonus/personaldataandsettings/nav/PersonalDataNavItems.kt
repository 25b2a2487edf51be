/*
 * Registers the two navigation destinations of the personal data section: the
 * personal-data-and-settings screen as a fragment, and the delete-account screen as a dialog shown
 * with no animation. Each entry ties a global action id to the destination it opens, so navigating
 * by that action id reaches the matching screen.
 */
package ru.melvilor.dmbonus.personaldataandsettings.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.personaldataandsettings.presentation.main.PersonalDataFragment
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountDialog
import ru.melvilor.dmbonus.zoo.R

class PersonalDataNavItems: NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_cabinet_personal_data_and_settings,
            destinationId = R.id.global_cabinet_personal_data_and_settings,
            type = DmNavDestination.Type.FragmentType(PersonalDataFragment::class)
        ),

        DmNavDestination(
            actionId = R.id.action_global_delete_account_dialog,
            destinationId = R.id.global_delete_account_dialog,
            type = DmNavDestination.Type.DialogType(DeleteAccountDialog::class),
            animation = DmNavDestination.Animation.None
        )
    )
}
