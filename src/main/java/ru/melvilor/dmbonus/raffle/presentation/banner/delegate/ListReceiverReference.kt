/*
 * Wraps a list callback in a suspend invoke operator that passes each list to it unchanged.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel

private class ListReceiverReference(
    private val receiver: (List<RaffleModel>) -> Unit
) {
    suspend operator fun invoke(list: List<RaffleModel>) {
        receiver.invoke(list)
    }
}
