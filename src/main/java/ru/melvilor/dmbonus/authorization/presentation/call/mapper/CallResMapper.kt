/*
 * Holds a ResourceProvider, exposed as resManager, and declares no behaviour of its own.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class CallResMapper(val resManager: ResourceProvider)
