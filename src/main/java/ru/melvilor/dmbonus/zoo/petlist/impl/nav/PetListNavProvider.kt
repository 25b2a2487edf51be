/*
 * Registers the pet list fragment and the pet terms dialog with the navigation system, pairing
 * each global action id with its destination id and screen class. PetListNavigator navigates by
 * these same action ids, so the ids here and there must stay in step.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list.PetsListFragment
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms.PetTermsDialogFragment

class PetListNavProvider: NavDestinationSource {
    /**
     * Returns two destinations; the dialog entry sets its animation to None, while the fragment
     * entry leaves animation unset.
     */
    override fun getDestinations() =
        listOf<DmNavDestination>(
            DmNavDestination(
                actionId = R.id.action_global_pets_list,
                destinationId = R.id.global_pets_list,
                type = DmNavDestination.Type.FragmentType(
                    clazz = PetsListFragment::class
                )
            ),
            DmNavDestination(
                actionId = R.id.action_global_pet_terms_dialog,
                destinationId = R.id.global_pet_terms_dialog,
                type = DmNavDestination.Type.DialogType(
                    clazz = PetTermsDialogFragment::class
                ),
                animation = DmNavDestination.Animation.None
            ),
        )
}
