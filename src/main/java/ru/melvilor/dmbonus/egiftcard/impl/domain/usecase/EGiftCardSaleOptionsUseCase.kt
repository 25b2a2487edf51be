/*
 * Groups a gift card repository, a SaleOptionsStorage and a RegionRepository as public constructor
 * properties, with no methods that combine them.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage

class EGiftCardSaleOptionsUseCase(
    val eGiftCardRepository: GiftCardRepository2,
    val savedSaleOptionsRepository: SaleOptionsStorage,
    val regionRepository: RegionRepository
) {
}
