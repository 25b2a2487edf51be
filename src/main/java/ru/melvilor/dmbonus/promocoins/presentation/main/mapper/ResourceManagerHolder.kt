/*
 * Wraps a ResourceProvider in a private property of a memberless class.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ResourceManagerHolder(
    private val resManager: ResourceProvider
) {

}
