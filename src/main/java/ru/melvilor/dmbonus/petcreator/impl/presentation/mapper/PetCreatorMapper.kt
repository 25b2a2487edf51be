/*
 * A pet creator mapper that holds only a resource provider.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PetCreatorMapper(val resManager: ResourceProvider) {
}
