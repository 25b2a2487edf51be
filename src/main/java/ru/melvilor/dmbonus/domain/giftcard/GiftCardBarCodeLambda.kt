/*
 * Holds a card number, and invoking it returns the repository's barcode result for that card.
 */
package ru.melvilor.dmbonus.domain.giftcard

class GiftCardBarCodeLambda(
    private val repositories: GiftCardRepositories,
    private val cardNumber: String,
) {
    suspend operator fun invoke(): Any? {
        return repositories.giftCardRepository.barCode(cardNumber)
    }
}
