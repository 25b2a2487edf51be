/*
 * Holds a public GiftCardRepository2 reference and declares no methods of its own.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2

class GetEGiftCardUseCase(val repository: GiftCardRepository2) {
}
