package ru.melvilor.dmbonus.domain.giftcard

import ru.melvilor.dmbonus.domain.usersapi.giftcard.GiftCardRepository
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardQrModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Bundles the repositories the gift card lambdas take as one dependency.
 */
class GiftCardRepositories(
    val giftCardRepository: GiftCardRepository,
    val userRepository: UserSelfRepository,
) {
    /** The card's QR payload; its qr is empty when the backend sends none. */
    suspend fun getQrByIdOrEmpty(giftCardId: String): GiftCardQrModel = giftCardRepository.barCode(giftCardId)
}
