/*
 * Converts Gson-deserialized promotion responses into domain CatalogPromocode objects: missing
 * strings and lists become empty, missing flags become false, and the two time-zone timestamps are
 * parsed into dates. mapPromocodes handles the list wrapper and sends each entry through
 * mapPromocode, so both paths produce identical items. The one dateFormat instance is held by the
 * mapper and reused by every parse it makes.
 */
package ru.melvilor.dmbonus.promocodes.data.network.mapper

import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.Redeem
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.promocodes.data.network.model.response.CatalogPromocodeResponse
import ru.melvilor.dmbonus.promocodes.data.network.model.response.CatalogPromocodesResponse

class CatalogPromocodeMapper {

    /**
     * The XXX part reads an ISO 8601 offset written as +03:00 or Z, so a timestamp that carries an
     * offset without a colon fails to parse and ends up as null.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

    /**
     * Meta passes through unchanged, and the promotions keep their response order.
     */
    fun mapPromocodes(catalogPromocodesResponse: CatalogPromocodesResponse): CatalogPromocodes {
        return CatalogPromocodes(
            meta = catalogPromocodesResponse.meta,
            promoCodes = catalogPromocodesResponse.promoCodes.map { mapPromocode(it) }
        )
    }

    fun mapPromocode(catalogPromocodeResponse: CatalogPromocodeResponse): CatalogPromocode {
        // A missing or unparseable timestamp yields a null date instead of failing the whole
        // mapping; the raw start_time string is kept separately in startDate.
        val startWithTimeZone =
            kotlin.runCatching { catalogPromocodeResponse.startWithTimeZone?.let { dateFormat.parse(it) } }.getOrNull()

        val endWithTimeZone =
            kotlin.runCatching { catalogPromocodeResponse.endWithTimeZone?.let { dateFormat.parse(it) } }.getOrNull()

        // Redeem is created only when the redeem object and its count (JSON key limit) are both
        // present, so the domain never holds a Redeem with a null count.
        val redeem = catalogPromocodeResponse.redeem?.countLeft?.let { Redeem(countLeft = it) }

        // Boolean flags use == true, so null and false are treated the same. In contrast, label,
        // discountValue, absolute and showQr stay exactly as received.
        return CatalogPromocode(
            id = catalogPromocodeResponse.id.orEmpty(),
            title = catalogPromocodeResponse.title.orEmpty(),
            fullDescription = catalogPromocodeResponse.fullDescription.orEmpty(),
            startDate = catalogPromocodeResponse.startDate.orEmpty(),
            startDateWithTimeZone = startWithTimeZone,
            endDate = catalogPromocodeResponse.endDate.orEmpty(),
            endDateWithTimeZone = endWithTimeZone,
            promoCode = catalogPromocodeResponse.promoCode.orEmpty(),
            type = catalogPromocodeResponse.type.orEmpty(),
            catalogUrl = catalogPromocodeResponse.catalogUrl.orEmpty(),
            isLimited = catalogPromocodeResponse.isLimited == true,
            code = catalogPromocodeResponse.code.orEmpty(),
            redeem = redeem,
            label = catalogPromocodeResponse.label,
            categoryIds = catalogPromocodeResponse.categoryIds.orEmpty(),
            isPersonal = catalogPromocodeResponse.isPersonal == true,
            isViewed = catalogPromocodeResponse.isViewed == true,
            discountValue = catalogPromocodeResponse.discountValue,
            absolute = catalogPromocodeResponse.absolute,
            showQr = catalogPromocodeResponse.showQr,
            redeemValue = catalogPromocodeResponse.redeemValue.orZeroInt(),
            isExcusable = catalogPromocodeResponse.isExcusable == true
        )
    }
}
