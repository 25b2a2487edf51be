/*
 * Declares how other code opens the pet list screen with arguments and the pet terms dialog.
 */
package ru.melvilor.dmbonus.zoo.petlist.api.nav

import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs

interface PetListNav {

    fun openPetList(args: PetListArgs)

    fun openPetTerms()
}
