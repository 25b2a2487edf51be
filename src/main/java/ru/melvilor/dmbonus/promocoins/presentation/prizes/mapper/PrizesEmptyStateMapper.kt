/*
 * Takes a ResourceProvider at construction and exposes it as resManager.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PrizesEmptyStateMapper(
        val resManager: ResourceProvider
) {

}
