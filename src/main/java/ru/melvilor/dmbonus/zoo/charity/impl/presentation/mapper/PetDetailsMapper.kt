/*
 * Exposes a resource provider as a property; declares nothing else.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PetDetailsMapper(
    val resManager: ResourceProvider,
) {
}
