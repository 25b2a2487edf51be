/*
 * Deletes the given card number remotely, using a token taken from the token repository on every
 * invocation.
 */
package ru.melvilor.dmbonus.bonus.data

class DeleteCardLambda(
    private val repository: LoyaltyCardRepository,
    private val cardNumber: String
) {

    suspend operator fun invoke() {
        repository.remoteSource.deleteLoyaltyCard(
            repository.tokenRepository.getToken(false),
            cardNumber
        )
    }
}
