/*
 * Holds a card number and a pin, and invoking it adds that gift card through the repository and
 * returns the result unchanged.
 */
package ru.melvilor.dmbonus.domain.giftcard

class AddGiftCardLambda(
    private val repositories: GiftCardRepositories,
    private val cardNumber: String,
    private val pin: String,
) {
    suspend operator fun invoke(): Any? {
        return repositories.giftCardRepository.addGift(cardNumber, pin)
    }
}
