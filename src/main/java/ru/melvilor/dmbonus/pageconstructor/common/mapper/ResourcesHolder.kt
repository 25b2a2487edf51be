/*
 * Wraps a ResourceProvider in a single public property.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourcesHolder(
    val resManager: ResourceProvider,
)
