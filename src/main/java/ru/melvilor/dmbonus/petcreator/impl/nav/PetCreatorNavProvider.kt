/*
 * Registers one navigation destination. It links the global pet-creator action id to its
 * destination id and shows that destination as a PetCreatorFragment. PetCreatorNavigatorImpl
 * navigates with the same action id, so the two must stay in sync.
 */
package ru.melvilor.dmbonus.petcreator.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment
import ru.melvilor.dmbonus.zoo.R

class PetCreatorNavProvider : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_pets_creator,
                destinationId = R.id.global_pets_creator,
                type = DmNavDestination.Type.FragmentType(
                    clazz = PetCreatorFragment::class,
                ),
            )
        )
}
