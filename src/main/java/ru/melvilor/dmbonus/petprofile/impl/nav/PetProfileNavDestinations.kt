/*
 * Registers the pet profile screens with the navigation layer as a list of destinations. Each
 * entry pairs an action id and a destination id from the zoo R class with the fragment or dialog
 * class to show. PetProfileNavigatorImpl navigates by these same action ids, so the ids here and
 * there have to stay in step.
 */
package ru.melvilor.dmbonus.petprofile.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Animation
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.DialogType
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.FragmentType
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.breed.PetBreedSearchDialogFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetsEditorFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions.HealthConditionsSearchDialogFragment
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home.PetHomeSearchDialog
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type.PetTypeSearchDialog
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state; it only describes destinations.
 */
internal class PetProfileNavDestinations : NavDestinationSource {
    /**
     * Builds a new list on every call instead of caching one.
     */
    override fun getDestinations(): List<DmNavDestination> {
        // Five entries: the four search dialogs set Animation.None, so they appear without a
        // transition. The pets editor is the only FragmentType and the only entry that leaves
        // animation at the DmNavDestination default.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_health_conditions_dialog,
                destinationId = R.id.global_health_conditions_dialog,
                type = DialogType(HealthConditionsSearchDialogFragment::class),
                animation = Animation.None,
            ),
            DmNavDestination(
                actionId = R.id.action_global_pets_editor,
                destinationId = R.id.global_pets_editor,
                type = FragmentType(PetsEditorFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_pet_breed_search_dialog,
                destinationId = R.id.global_pet_breed_search_dialog,
                type = DialogType(PetBreedSearchDialogFragment::class),
                animation = Animation.None,
            ),
            DmNavDestination(
                actionId = R.id.action_global_pet_type_search_dialog,
                destinationId = R.id.global_pet_type_search_dialog,
                type = DialogType(PetTypeSearchDialog::class),
                animation = Animation.None,
            ),
            DmNavDestination(
                actionId = R.id.action_global_pet_home_search_dialog,
                destinationId = R.id.global_pet_home_search_dialog,
                type = DialogType(PetHomeSearchDialog::class),
                animation = Animation.None,
            ),
        )
    }
}
