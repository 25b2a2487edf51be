/*
 * Exposes a resource provider as its only public property, with no behavior.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceHolderMapper(
    val resManager: ResourceProvider,
)
