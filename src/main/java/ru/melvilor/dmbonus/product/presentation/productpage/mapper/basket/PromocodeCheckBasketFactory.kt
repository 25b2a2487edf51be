/*
 * Pairs a promocode price applier with a ProductBasketMapper so the two can be injected together;
 * it has no behaviour of its own.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.product.domain.PromocodePriceApplier

internal class PromocodeCheckBasketFactory(val productCheckPromocodeInteractor: PromocodePriceApplier, val productBasketMapper: ProductBasketMapper)
