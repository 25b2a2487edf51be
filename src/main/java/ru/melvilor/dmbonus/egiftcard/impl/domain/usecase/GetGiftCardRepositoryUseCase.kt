/*
 * Exposes a GiftCardRepository2 as a public property, adding no logic.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2

class GetGiftCardRepositoryUseCase(val repository: GiftCardRepository2)
