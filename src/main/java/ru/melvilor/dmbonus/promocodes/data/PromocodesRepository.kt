/*
 * Loads promocodes and promotion content from the v2 and v4 APIs and maps the responses into
 * domain models. Only the catalog listing uses local storage. When offline, or when the request
 * fails with a network error, it returns the empty catalog marked as cache and filled with the
 * locally visible promocodes. On success it saves the mapped promocodes. The other loaders call
 * the network directly and let errors propagate.
 */
package ru.melvilor.dmbonus.promocodes.data

import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodeInfo
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.PromotionContentModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.promocodes.data.db.source.PromocodeSource
import ru.melvilor.dmbonus.promocodes.data.network.PromotionsApi
import ru.melvilor.dmbonus.promocodes.data.network.mapper.CatalogPromocodeMapper
import ru.melvilor.dmbonus.utils.network.NetworkStateHolder
import ru.melvilor.core.monitoring.core.utils.isNetworkError

class PromocodesRepository internal constructor(
    @ApiV2 private val promotionsApiV2: PromotionsApi,
    @ApiV4 private val promotionsApiV4: PromotionsApi,
    private val localSource: PromocodeSource,
    private val promoCodesMapper: CatalogPromocodeMapper,
    private val networkManager: NetworkStateHolder
) {

    /**
     * Fetches by QR code through the v2 API, maps the response's promocode, and returns it through
     * a CatalogPromocodeInfo wrapper.
     */
    suspend fun loadPromocode(qrCode: String): CatalogPromocode {
        return promotionsApiV2.getCatalogPromocode(qrCode).let {
            CatalogPromocodeInfo(promoCodesMapper.mapPromocode(it.promocode))
        }.promocode
    }

    /**
     * Получить информацию о текущих активных акциях.
     * В случае отсутствия сети возвращает данные из [localSource].
     */
    suspend fun loadCatalogPromocodes(first: Int, after: Int, promocodeId: String?): CatalogPromocodes {
        // The offline check runs before any request, so no call is made and local storage is not
        // refreshed.
        if (!networkManager.online) {
            val emptyCatalog = CatalogPromocodes.EMPTY
            return emptyCatalog.copy(
                meta = emptyCatalog.meta.copy(isCache = true),
                promoCodes = localSource.getVisiblePromocodes()
            )
        }

        // Only the request is wrapped, so an exception thrown while mapping or saving in onSuccess
        // is not caught by this fold.
        return runCatching {
            promotionsApiV4.getCatalogPromocodes(first, after, promocodeId)
        }.fold(
            onSuccess = { response ->
                promoCodesMapper.mapPromocodes(response).also {
                    localSource.saveShowQrPromocodes(it.promoCodes)
                }
            },
            onFailure = { ex ->
                // Только сетевые ошибки переводят в офлайн-режим
                if (!ex.isNetworkError()) throw ex
                val emptyCatalog = CatalogPromocodes.EMPTY
                emptyCatalog.copy(
                    meta = emptyCatalog.meta.copy(isCache = true),
                    promoCodes = localSource.getVisiblePromocodes()
                )
            }
        )
    }

    suspend fun loadProductCardPromocodes(productId: ProductUniqueId, isOneTnp: Boolean): List<CatalogPromocode>? {
        // isOneTnp selects the v4 endpoint keyed by productId, otherwise the v2 endpoint keyed by
        // skuId.
        val response = if(isOneTnp) {
            promotionsApiV4.getOneTnpProductCardPromocodes(productId.productId)
        } else {
            promotionsApiV2.getProductCardPromocodes(productId.skuId)
        }
        // A null promocodes list returns null, and entries with a null promotion are dropped, so
        // three entries with one null promotion give two promocodes.
        return response.promocodes?.mapNotNull {
            it.promotion?.let { promoCodesMapper.mapPromocode(it) }
        }
    }

    suspend fun loadPromotionContent(): PromotionContentModel {
        // A null response or a missing field falls back to an empty string for that text.
        return promotionsApiV2.getPromotionContent("namespace:promotions").let {
            PromotionContentModel(
                excusable = it?.excusable ?: "",
                personal = it?.personal ?: ""
            )
        }
    }
}
