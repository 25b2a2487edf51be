/*
 * Keeps a resource provider and a card mapper, nothing more.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PetItemMapper(
    val resManager: ResourceProvider,
    private val mapper: PetCardMapper,
) {
}
