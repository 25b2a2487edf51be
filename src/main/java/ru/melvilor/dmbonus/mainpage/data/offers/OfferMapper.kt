/*
 * Converts nullable offer network responses into non-null domain models, filling gaps with
 * defaults such as id -1, empty strings, false flags and the result of toLongOrZero for
 * timestamps. toOffersDataWithMeta is the list path: it first keeps only items that pass the
 * date-range check, then runs each survivor through toOffersData and passes the response meta
 * through unchanged. The image URL comes from the webp field of the source that imageMapper picks
 * as the mobile one, and creative data is delegated to AdsCreativeDataMapper.
 */
package ru.melvilor.dmbonus.mainpage.data.offers

import java.text.SimpleDateFormat
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.model.offers.OfferResponse
import ru.melvilor.dmbonus.model.offers.OffersCategoriesResponse
import ru.melvilor.dmbonus.model.offers.OffersCategoryData
import ru.melvilor.dmbonus.model.offers.OffersData
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.model.offers.OffersResponse
import ru.melvilor.dmbonus.utils.time.DateUtils2

class OfferMapper(
    private val imageMapper: SourceSelector,
    private val adsCreateDataMapper: AdsCreativeDataMapper,
    private val checkingRelevanceOfDatesHelper: DateRangeUtils,
) {

    /**
     * The pattern expects an ISO-8601 offset after the seconds, matched by XXX. The formatter is
     * built on first use and then reused by every relevance check this mapper makes.
     */
    private val fromToSectionDateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX") }
    private val fromToSectionDateFormat by fromToSectionDateFormatLazy

    fun toOffersData(offer: OfferResponse): OffersData =
        with(offer) {
            OffersData(
                id = id ?: -1,
                name = name.orEmpty(),
                active = active == true,
                url = url.orEmpty(),
                description = description.orEmpty(),
                from = parseDateToMillis(fromStr = from),
                to = parseDateToMillis(fromStr = to),
                createdAt = parseDateToMillis(fromStr = createdAt),
                updatedAt = parseDateToMillis(fromStr = updatedAt),
                categoryAliases = categoryAliases?.map { it.alias ?: "" } ?: listOf(),
                isAdsCreative = isAdsCreative == true,
                pets = pets.orEmpty(),
                image = imageMapper.selectMobileSource(image)?.webp.orEmpty(),
                adsCreativeData = adsCreateDataMapper.toCreativeData(adsCreativeData)
            )
        }

    /**
     * A null items list gives an empty result, and null entries are skipped before mapping.
     */
    fun toOffersCategoryData(offersCategories: OffersCategoriesResponse): List<OffersCategoryData> =
        offersCategories.items?.filterNotNull()?.map {
            OffersCategoryData(
                title = it.title.orEmpty(),
                url = it.url.orEmpty(),
                image = it.mobileIcon.orEmpty(),
                categoryAlias = it.categoryAlias.orEmpty(),
            )
        } ?: emptyList()

    fun toOffersDataWithMeta(offers: OffersResponse): OffersDataWithMeta {
        // Only offers whose from/to period is currently relevant are kept
        val offersMapped = offers
            .items
            ?.asSequence()
            ?.filter { offer ->
                with(checkingRelevanceOfDatesHelper) {
                    // The raw from/to strings are passed unparsed. isWithinRange is an extension
                    // declared in DateRangeUtils, which is why the helper is brought into scope
                    // with `with`, and the shared formatter is its receiver.
                    fromToSectionDateFormat.isWithinRange(offer.from, offer.to)
                }
            }
            ?.map(::toOffersData)
            ?.toList()
            .orEmpty()

        return OffersDataWithMeta(
            offersData = offersMapped,
            meta = offers.meta,
        )
    }

    private fun parseDateToMillis(fromStr: String?): Long {
        // parseAnyDate returns a Date or null, and .time turns it into epoch milliseconds. A null
        // input or an unparsed value leaves null, which toLongOrZero then converts.
        val parsed = DateUtils2.parseAnyDate(fromStr)?.time
        return parsed.toLongOrZero()
    }
}
