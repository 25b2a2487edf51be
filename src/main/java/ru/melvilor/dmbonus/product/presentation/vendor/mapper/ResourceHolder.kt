/*
 * Carries a single ResourceProvider, exposed read-only as resManager.
 */
package ru.melvilor.dmbonus.product.presentation.vendor.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceHolder(
    val resManager: ResourceProvider
)
