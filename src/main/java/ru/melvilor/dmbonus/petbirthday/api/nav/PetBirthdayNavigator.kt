/*
 * Contract for navigating into the pet birthday flow with PetBirthdayArgs.
 */
package ru.melvilor.dmbonus.petbirthday.api.nav

import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayArgs

interface PetBirthdayNavigator {
    fun navigate(args: PetBirthdayArgs)
}
