/*
 * Holds the resource provider and act type mapper together in one object.
 */
package ru.melvilor.dmbonus.acts.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ActMapperDependencies(
    val resManager: ResourceProvider,
    val actTypeMapper: ActTypeMapper
)
