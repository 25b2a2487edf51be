package ru.melvilor.dmbonus.petcreator.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator.PetCreatorFragment
import ru.melvilor.dmbonus.zoo.R

class PetCreatorNavProvider : NavDestinationSource {

    /**
     * Registers the creator fragment under the global action that PetCreatorNavigatorImpl
     * navigates with, so both ids must stay in sync. A new list is built on each access.
     */
    override val destinations: List<DmNavDestination>
        get() = listOf(
            DmNavDestination(
                action = R.id.action_global_pets_creator,
                destinationId = R.id.global_pets_creator,
                DmNavDestination.DestinationType.FragmentType(
                    clazz = PetCreatorFragment::class,
                ),
            )
        )
}
