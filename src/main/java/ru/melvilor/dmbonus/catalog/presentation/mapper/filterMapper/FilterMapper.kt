/*
 * Holds a resource provider as a public property and has no behaviour.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class FilterMapper(
    val resManager: ResourceProvider
)
