/*
 * Keeps the given resource provider available through a single read-only property.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResManagerWrapper(
    resManager: ResourceProvider,
) {
    val resManager: ResourceProvider = resManager
}
