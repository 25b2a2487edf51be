/*
 * Holds the ResourceProvider that PromocoinsEntryPoints uses to resolve notification strings.
 */
package ru.melvilor.dmbonus.promocoins.presentation.entrypoints.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PromocoinsEntryPointsMapper(
    val resManager: ResourceProvider
)
