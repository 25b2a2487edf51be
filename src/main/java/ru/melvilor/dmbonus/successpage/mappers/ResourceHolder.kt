/*
 * Wraps a resource provider in a single holder object.
 */
package ru.melvilor.dmbonus.successpage.mappers

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceHolder(
    val resManager: ResourceProvider
)
