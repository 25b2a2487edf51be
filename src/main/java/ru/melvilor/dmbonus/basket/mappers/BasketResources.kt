/*
 * Wraps a single ResourceProvider so it can be passed as one holder.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BasketResources(
    val resManager: ResourceProvider,
)
