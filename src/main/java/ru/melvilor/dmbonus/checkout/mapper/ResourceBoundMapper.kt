/*
 * Only holds a ResourceProvider, visible within the module, and has no methods.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceBoundMapper(
    internal val resManager: ResourceProvider,
)
