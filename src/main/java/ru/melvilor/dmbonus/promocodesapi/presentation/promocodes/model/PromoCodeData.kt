/*
 * Bundles a catalog promo code with an optional goods preview and optional main-page analytics
 * payload, carried together as one value.
 */
package ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.model.delivery.GoodsPreview

data class PromoCodeData(
    val promoCode: CatalogPromocode,
    val goodsPreview: GoodsPreview?,
    val mainPageAnalytics: Analytics.MainPageAnalytics?,
)
