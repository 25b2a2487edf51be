/*
 * Holds a GiftCardRepository2 and exposes it publicly, adding no logic.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2

class EGiftCardUseCase(
    val eGiftCardRepository: GiftCardRepository2,
)
