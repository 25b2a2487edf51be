/*
 * Keeps promo codes in the local database through PromocodeDao and reads them back split by the
 * isPersonal flag. Saving keeps only entries whose showQr is true and converts them inline to
 * PromocodeEntity. Each read first calls deleteExpired, then getAll, then maps rows through
 * PromocodeMapper. Personal rows form the hidden set and all others the visible set;
 * deleteHiddenPromocodes clears only the hidden set.
 */
package ru.melvilor.dmbonus.promocodes.data.db.source


import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.promocodes.data.db.mapper.PromocodeMapper
import ru.melvilor.dmbonus.promocodesapi.data.dao.PromocodeDao
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeLabelEntity

class PromocodeSource(
    private val source: PromocodeDao,
    private val mapper: PromocodeMapper
) {

    /**
     * Keeps only promocodes whose showQr is exactly true, so null and false are dropped; a list of
     * three with one true showQr writes one row. redeem?.countLeft stores null when there is no
     * redeem. A null color leaves background, text and border null, and isStandard and shortTitle
     * are always written as null.
     */
    suspend fun saveShowQrPromocodes(catalogPromocodes: List<CatalogPromocode>) {
        // mapTo already produces an ArrayList; the outer ArrayList constructor hands insertAll a
        // new list holding the same entities.
        source.insertAll(
            ArrayList(catalogPromocodes
                .filter { it.showQr == true }
                .mapTo(ArrayList()) { promocode ->
                    PromocodeEntity(
                        id = promocode.id,
                        title = promocode.title,
                        description = promocode.fullDescription,
                        startDate = promocode.startDate,
                        endDate = promocode.endDate,
                        promoCode = promocode.promoCode,
                        type = promocode.type,
                        catalogUrl = promocode.catalogUrl,
                        isLimited = promocode.isLimited,
                        code = promocode.code,
                        redeemCountLeft = promocode.redeem?.countLeft,
                        label = promocode.label.let {
                            PromocodeLabelEntity(
                                name = it.name,
                                isStandard = null,
                                fullTitle = it.title,
                                shortTitle = null,
                                value = it.value,
                                background = it.color?.background,
                                text = it.color?.text,
                                border = it.color?.border,
                            )
                        },
                        categoryIds = promocode.categoryIds,
                        isPersonal = promocode.isPersonal,
                        isViewed = promocode.isViewed,
                        discountValue = promocode.discountValue,
                        isAbsolute = promocode.absolute,
                        isQrShow = promocode.showQr,
                        redeemValue = promocode.redeemValue,
                        isExcusable = promocode.isExcusable,
                        excusableText = promocode.excusableText
                    )
                }
        ))
    }

    /**
     * deleteExpired runs before getAll so expired rows are removed before loading and never
     * returned. Filtering by isPersonal happens in memory after all rows are loaded.
     */
    suspend fun getVisiblePromocodes(): List<CatalogPromocode> {
        source.deleteExpired()
        return source.getAll()
            .filterNot { it.isPersonal }
            .map(mapper::toCatalogPromocode)
    }

    /** Drops the stored personal rows, the ones getHiddenPromocodes returns. */
    suspend fun deleteHiddenPromocodes() = source.deletePersonal()

    /**
     * Same steps as getVisiblePromocodes with the opposite filter, so the two methods split the
     * stored rows between them by isPersonal.
     */
    suspend fun getHiddenPromocodes(): List<CatalogPromocode> {
        source.deleteExpired()
        return source.getAll()
            .filter { it.isPersonal }
            .map(mapper::toCatalogPromocode)
    }

}
