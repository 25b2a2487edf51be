package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage

class EGiftCardSaleOptionsUseCase(
    private val eGiftCardRepository: GiftCardRepository2,
    private val savedSaleOptionsRepository: SaleOptionsStorage,
    private val regionRepository: RegionRepository
) {
}
