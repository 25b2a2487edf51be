package ru.melvilor.dmbonus.data.cumulativediscount

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse.Brand
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse.DiscountLevel
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse.Template
import ru.melvilor.dmbonus.network.cumulativediscount.model.CumulativeDiscountResponse.UserLevel

object CumulativeDiscountMapper {

    fun toDomain(dto: CumulativeDiscountResponse): CumulativeDiscountData {
        return CumulativeDiscountData(
            brands = dto.brands?.mapNotNull { toBrand(it) }.orEmpty(),
            userLevels = dto.userLevels?.mapNotNull { toUserLevel(it) }.orEmpty()
        )
    }

    private fun toBrand(dto: Brand): CumulativeDiscountData.Brand? {
        // Each `?: return null` inside the constructor arguments exits toBrand, so a brand lacking
        // id, isZoozavr, sortOrder or title is discarded. A missing picture only gives an empty
        // imageUrl, and discountLevels is mapped before any of these checks run.
        return CumulativeDiscountData.Brand(
            discountLevels = dto.discountLevels?.mapNotNull { it.toDiscountLevel() }.orEmpty(),
            id = dto.id ?: return null,
            isZoozavr = dto.isZoozavr ?: return null,
            imageUrl = dto.pictures?.firstOrNull()?.thumbnail.orEmpty(),
            sortOrder = dto.sortOrder ?: return null,
            title = dto.title ?: return null
        )
    }

    private fun toUserLevel(dto: UserLevel): CumulativeDiscountData.UserLevel? {
        // A null textTemplates drops the whole level. A null header or footer inside it only
        // yields a null template for that slot.
        return CumulativeDiscountData.UserLevel(
            amountToBuy = dto.amountToBuy ?: return null,
            brandId = dto.brandId ?: return null,
            currentLevel = dto.currentLevel ?: return null,
            startAccumulatingThisMonth = dto.startAccumulatingThisMonth ?: return null,
            textTemplates = dto.textTemplates
                ?.let {
                    CumulativeDiscountData.TextTemplates(
                        footer = it.footer.mapTemplate(),
                        header = it.header.mapTemplate()
                    )
                } ?: return null
        )
    }

    private fun DiscountLevel?.toDiscountLevel(): CumulativeDiscountData.DiscountLevel? {
        // A null element in discountLevels, or one missing either amount, is skipped by the
        // caller's mapNotNull.
        val dto = this ?: return null
        return CumulativeDiscountData.DiscountLevel(
            levelDiscount = dto.levelDiscount ?: return null,
            purchaseLevelAmount = dto.purchaseLevelAmount ?: return null
        )
    }

    private fun Template?.mapTemplate(): CumulativeDiscountData.Template? {
        val dto = this ?: return null
        // A template with neither params nor text counts as absent. With only params, text becomes
        // empty. With only text, params stays null.
        if (dto.params == null && dto.text == null) {
            return null
        }
        return CumulativeDiscountData.Template(
            params = dto.params?.mapNotNull {
                // colored is false unless it is exactly true. return@mapNotNull skips only this
                // parameter when name or value is missing, so [{name a, value 1}, {name null}]
                // gives one param.
                CumulativeDiscountData.TextTemplatesParam(
                    colored = it.colored == true,
                    name = it.name ?: return@mapNotNull null,
                    value = it.value ?: return@mapNotNull null
                )
            },
            text = dto.text.orEmpty()
        )
    }
}
