/*
 * Bundles a resource provider, a build-config provider and a ReceivingControlKindMapper into one
 * object, so mappers take a single argument and read each as a public property.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.requiredaddress.presentation.mapper.ReceivingControlKindMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MainMapperDependencies(
    val resManager: ResourceProvider,
    val configProvider: BuildConfigProvider,
    val addressMapper: ReceivingControlKindMapper
)
