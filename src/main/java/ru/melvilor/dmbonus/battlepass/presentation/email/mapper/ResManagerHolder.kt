/*
 * Holds a resource provider passed at construction in a read-only property.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResManagerHolder(
    resManager: ResourceProvider,
) {
    val resManager: ResourceProvider = resManager
}
