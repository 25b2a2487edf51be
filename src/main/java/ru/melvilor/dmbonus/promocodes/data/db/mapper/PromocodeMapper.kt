/*
 * Rebuilds the domain CatalogPromocode from a stored PromocodeEntity row. Most fields are copied
 * one to one; the redeem count and the label are rebuilt as Redeem and Label objects.
 * PromocodeSource uses it on every read, while the write direction is coded inline in
 * PromocodeSource.saveShowQrPromocodes.
 */
package ru.melvilor.dmbonus.promocodes.data.db.mapper

import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.Redeem
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.promocodesapi.data.entity.PromocodeEntity

class PromocodeMapper(
    private val labelMapper: PromocodeLabelMapper
){

    /**
     * Takes one database row and returns the domain object. Label fields isStandard and shortTitle
     * are never read back, which is why saving writes them as null.
     */
    fun toCatalogPromocode(entity: PromocodeEntity): CatalogPromocode {
        // A null redeemCountLeft gives a null redeem. Otherwise the count goes through toInt(), so
        // a stored 3 becomes Redeem(3).
        return CatalogPromocode(
            id = entity.id,
            title = entity.title,
            fullDescription = entity.description,
            startDate = entity.startDate,
            endDate = entity.endDate,
            promoCode = entity.promoCode,
            type = entity.type,
            catalogUrl = entity.catalogUrl,
            isLimited = entity.isLimited,
            code = entity.code,
            redeem = entity.redeemCountLeft?.let { Redeem(it.toInt()) },
            label = entity.label.let {
                // The label is taken with a plain let, so a Label is always built. fullTitle
                // becomes title, and background, text and border are grouped into one Color.
                Label(
                    name = it.name,
                    title = it.fullTitle,
                    value = it.value,
                    color = Color(
                        background = it.background,
                        text = it.text,
                        border = it.border
                    )
                )
            },
            categoryIds = entity.categoryIds,
            isPersonal = entity.isPersonal,
            isViewed = entity.isViewed,
            discountValue = entity.discountValue,
            absolute = entity.isAbsolute,
            showQr = entity.isQrShow,
            redeemValue = entity.redeemValue,
            isExcusable = entity.isExcusable,
            excusableText = entity.excusableText
        )
    }

}
