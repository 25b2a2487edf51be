package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Groups the services used together. It holds references only and does no work itself.
 */
internal class BonusSelectDependencies(
    val buildConfigProvider: BuildConfigProvider,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider,
)
