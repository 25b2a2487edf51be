/*
 * Sends the given card number to the remote source, using a token taken from the token repository
 * on each call.
 */
package ru.melvilor.dmbonus.bonus.data

class SyncCardLambda(
    private val repository: LoyaltyCardRepository,
    private val cardNumber: String,
) {

    suspend operator fun invoke() {
        repository.remoteSource.sendLoyaltyCard(
            repository.tokenRepository.getToken(false),
            cardNumber
        )
    }
}
