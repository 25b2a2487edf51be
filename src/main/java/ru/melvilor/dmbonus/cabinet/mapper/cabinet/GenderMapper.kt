/*
 * An injectable class with no body. It only keeps a resource provider and a build-config provider
 * as private fields.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import javax.inject.Inject
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GenderMapper @Inject constructor(
    private val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider,
)
