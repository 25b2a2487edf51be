/*
 * Builds the types string and the filter query string for slot requests, and holds the date helper
 * and date format that banner filtering shares. The query builders are companion functions, so
 * they need no mapper instance. The format is created lazily on first use.
 */
package ru.melvilor.dmbonus.data.slots

import java.text.SimpleDateFormat
import java.util.Locale
import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.model.slots.SlotsFilter

class SlotsMapper(
    imageMapper: SourceSelector,
    adsCreateDataMapper: AdsCreativeDataMapper,
    val checkingRelevanceOfDatesHelper: DateRangeUtils
) {
    val dateFormat = kotlin.lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH) }

    companion object {
        /**
         * With both flags true the result is "creative,banners", with only creative it is
         * "creative,", and with neither it is empty.
         */
        fun buildTypesParam(withBanners: Boolean, withCreative: Boolean): String {
            val types = StringBuilder().apply {
                if (withCreative) append("creative,")
                if (withBanners) append("banners")
            }.toString()
            return types
        }

        /**
         * A null filter gives null instead of a query, and each optional part is added only when
         * its value is present.
         */
        fun buildFilterQuery(filter: SlotsFilter?): String? = filter?.let {
            val filterQuery = StringBuilder("banners[].targeting.region.values:").apply {
                append(filter.region+";")
                if (filter.isTargetingZooFirstOrder) {
                    append("banners.targeting.first_order.values:zoozavr;")
                }
                filter.site?.let { input -> append("banners[].targeting.site.values:$input;") }
                append("banners[].active:${filter.isActive};")
                filter.petsFilter?.let { input ->
                    if (input.isNotEmpty()) {
                        // For pets cat and dog this appends
                        // "banners[].targeting.pets.values:cat,dog;".
                        append("banners[].targeting.pets.values:")
                        append(input.joinToString(",", postfix = ";"))
                    }
                }
                filter.platform?.let { input -> append("banners[].targeting.platform.values:$input;") }
                // The period conditions always close the query, so it never ends with a semicolon.
                append("banners[].period.from\$lte:now+1d%2B1d;banners[].period.to\$gte:now")
            }.toString()
            filterQuery
        }
    }
}
