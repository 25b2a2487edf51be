/*
 * Exposes a resource provider and a page block formatter as public properties.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceBlockMapper(
    val resManager: ResourceProvider,
    val commonMapper: PageBlockFormatter,
)
