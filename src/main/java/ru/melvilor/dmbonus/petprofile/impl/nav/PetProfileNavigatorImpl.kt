/*
 * Turns each PetProfileNavigator call into a navigate or pop on the injected NavigationHost,
 * packing arguments into a Bundle under fixed string keys. The keys are plain literals, so
 * renaming one changes the name under which the destination receives that value.
 */
package ru.melvilor.dmbonus.petprofile.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.petprofile.api.nav.PetProfileNavigator
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetHealthConditionsArgs
import ru.melvilor.dmbonus.zoo.R

class PetProfileNavigatorImpl(
    private val navigatorDelegate: NavigationHost,
) : PetProfileNavigator {

    /**
     * bundleOf accepts args only if PetHealthConditionsArgs is a type a Bundle can hold, such as
     * Parcelable or Serializable; otherwise it throws IllegalArgumentException when called.
     */
    override fun openHealthConditions(args: PetHealthConditionsArgs) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_health_conditions_dialog,
            bundle = bundleOf("PET_HEALTH_CONDITIONS" to args),
        )
    }

    /**
     * Sends the type code under PET_TYPE, the same key that openPetBreedSearch uses.
     */
    override fun openPetHomeSearch(typeModelCode: String) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_pet_home_search_dialog,
            bundle = bundleOf("PET_TYPE" to typeModelCode),
        )
    }

    /**
     * Sends the type code under PET_TYPE and the flag as a Boolean under SEARCH, both in one
     * Bundle.
     */
    override fun openPetBreedSearch(typeModelCode: String, search: Boolean) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_pet_breed_search_dialog,
            bundle = bundleOf(
                "PET_TYPE" to typeModelCode,
                "SEARCH" to search,
            ),
        )
    }

    /**
     * The same bundleOf rule applies to PetEditorArgs, which goes under EDITOR.
     */
    override fun openEditor(args: PetEditorArgs) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_pets_editor,
            bundle = bundleOf("EDITOR" to args),
        )
    }

    /**
     * This is the only navigate call here without a Bundle, so the type search dialog gets no
     * arguments from this method.
     */
    override fun openPetTypeSearch() {
        navigatorDelegate.navigate(R.id.action_global_pet_type_search_dialog)
    }

    /** The pet's profile is its editor. */
    override fun openPetProfile(id: String) {
        // Opens in edit mode with no analytics type and index 0.
        openEditor(PetEditorArgs.Edit(petId = id, analyticsType = null, index = 0))
    }

    /** The vaccination editor for the pet; it reads the pet id under its own key. */
    override fun openVaccination(id: String, editable: Boolean) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_pets_vaccination_editor,
            bundle = bundleOf("VACCINATION_EDITOR_PET_ID" to id),
        )
    }

    /**
     * Hands back navigation to the host's pop.
     */
    override fun goBack() {
        navigatorDelegate.pop()
    }
}
