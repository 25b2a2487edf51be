/*
 * Opens the birthday screen by firing the global pets-holiday action through the navigation host,
 * with the args packed into a bundle.
 */
package ru.melvilor.dmbonus.petbirthday.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.petbirthday.api.nav.PetBirthdayNavigator
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs
import ru.melvilor.dmbonus.zoo.R

internal class PetBirthdayNavigatorImpl(
    private val navigatorDelegate: NavigationHost
) : PetBirthdayNavigator {

    override fun navigate(args: PetBirthdayArgs) {
        // The args travel under the PET_BIRTHDAY key, so the receiving side must read that same
        // key.
        val bundle = bundleOf("PET_BIRTHDAY" to args)
        navigatorDelegate.navigate(R.id.action_global_pets_holiday, bundle)
    }
}
