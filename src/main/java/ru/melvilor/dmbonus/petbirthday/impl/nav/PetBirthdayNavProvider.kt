/*
 * Registers the birthday screen with navigation. It gives one destination that pairs the global
 * pets-holiday action id and destination id with PetBirthdayFragment, so that firing that action
 * shows the fragment.
 */
package ru.melvilor.dmbonus.petbirthday.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.PetBirthdayFragment
import ru.melvilor.dmbonus.zoo.R

public class PetBirthdayNavProvider : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                R.id.action_global_pets_holiday,
                R.id.global_pets_holiday,
                DmNavDestination.Type.FragmentType(PetBirthdayFragment::class)
            )
        )
    }
}
