/*
 * Implements PetListNav by turning each call into a navigate request on the host, using the action
 * ids registered in PetListNavProvider.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav

internal class PetListNavigator(private val navigatorDelegate: NavigationHost) : PetListNav {

    override fun openPetList(args: PetListArgs) {
        // The args go into the bundle under the key LIST, so any code reading this bundle has to
        // use the same key.
        navigatorDelegate.navigate(
            R.id.action_global_pets_list,
            bundleOf("LIST" to args)
        )
    }

    override fun openPetTerms() {
        navigatorDelegate.navigate(R.id.action_global_pet_terms_dialog)
    }
}
