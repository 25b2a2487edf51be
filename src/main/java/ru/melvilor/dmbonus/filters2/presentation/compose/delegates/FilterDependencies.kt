/*
 * Bundles app preferences, a receiving-control kind mapper, build configuration and a resource
 * provider into one immutable holder with no behaviour of its own.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class FilterDependencies(
    val dmPreferences: AppPreferences,
    val receivingControlMapper: ReceivingControlKindMapper,
    val buildConfigProvider: BuildConfigProvider,
    val resManager: ResourceProvider
)
