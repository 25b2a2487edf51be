/*
 * Holds a resource provider so it can be passed around as one object.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class VariantResourceHolder(val resManager: ResourceProvider)
