package ru.melvilor.dmbonus.catalog.presentation.mapper.customization

import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.pageconstructor.common.mapper.PageConstructorBlockMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Holds the navigator, resources and block mapper as public properties. It has no mapping logic of
 * its own.
 */
class CustomizationMapper(
    val navCatalog: CatalogNavigator,
    val resManager: ResourceProvider,
    val blocksMapper: PageConstructorBlockMapper
)
