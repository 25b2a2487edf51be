/*
 * Exposes a ResourceProvider as a public property and defines nothing else.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RaffleResourceMapper(
    val resManager: ResourceProvider,
) {
}
