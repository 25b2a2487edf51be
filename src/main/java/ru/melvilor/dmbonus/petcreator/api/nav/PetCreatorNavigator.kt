/*
 * This is the one entry point callers use to open the pet creator with the given arguments.
 */
package ru.melvilor.dmbonus.petcreator.api.nav

import ru.melvilor.dmbonus.petcreator.api.nav.model.PetCreatorArgs

interface PetCreatorNavigator {

    fun open(args: PetCreatorArgs)
}
