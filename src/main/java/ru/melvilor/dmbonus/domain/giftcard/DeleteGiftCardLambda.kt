/*
 * Holds a card id, and invoking it deletes that gift card through the repository.
 */
package ru.melvilor.dmbonus.domain.giftcard

class DeleteGiftCardLambda(
    private val repositories: GiftCardRepositories,
    private val cardId: String,
) {
    suspend operator fun invoke() {
        repositories.giftCardRepository.deleteGift(cardId)
    }
}
