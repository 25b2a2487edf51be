/*
 * Opens the pet creator by following the global action, with the arguments packed into a bundle
 * under the key "CREATOR". Any code that reads these arguments must use that same key.
 */
package ru.melvilor.dmbonus.petcreator.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.petcreator.api.nav.PetCreatorNavigator
import ru.melvilor.dmbonus.petcreator.api.nav.model.PetCreatorArgs
import ru.melvilor.dmbonus.zoo.R

class PetCreatorNavigatorImpl(
    val navigatorDelegate: NavigationHost
) : PetCreatorNavigator {

    override fun open(args: PetCreatorArgs) {
        navigatorDelegate.navigate(
            R.id.action_global_pets_creator,
            bundleOf("CREATOR" to args)
        )
    }
}
