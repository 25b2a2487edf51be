/*
 * Holds a private resource provider and has no other members.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PetFilterMapper(
    private val resManager: ResourceProvider,
) {
}
