/*
 * Pairs a promocode price applier with the personal price mapper as private dependencies, and has
 * no methods of its own.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price

import ru.melvilor.dmbonus.product.domain.PromocodePriceApplier

class PersonalPricePromocodeMapper constructor(
    private val productCheckPromocodeInteractor: PromocodePriceApplier,
    private val productPersonalPriceMapper: ProductPersonalPriceMapper,
)
