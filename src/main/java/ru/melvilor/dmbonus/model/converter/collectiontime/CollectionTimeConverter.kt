/*
 * Turns a store's collectionTime text and its timeZoneOffset in hours into a Date; both public
 * overloads return null if either value is null, and they share one private parser and one
 * formatter.
 */
package ru.melvilor.dmbonus.model.converter.collectiontime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

class CollectionTimeConverter {

    companion object {
        private const val COLLECTION_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    }

    private val collectionTimeFormatter = SimpleDateFormat(COLLECTION_TIME_PATTERN, Locale.US)

    fun parseCollectionTime(storeData: StoreData): Date? {
        return storeData.collectionTime?.let { time ->
            storeData.timeZoneOffset?.let { timeZoneOffset ->
                parseCollectionTime(time, timeZoneOffset)
            }
        }
    }

    fun parseCollectionTime(storeData: ru.melvilor.dmbonus.model.store.StoreData): Date? {
        return storeData.collectionTime?.let { time ->
            storeData.timeZoneOffset?.let { timeZoneOffset -> parseCollectionTime(time, timeZoneOffset) }
        }
    }

    private fun parseCollectionTime(collectionTime: String, timeZoneOffset: Int): Date? {
        // The pattern carries no zone, so the text is read in the device's default zone; a
        // ParseException gives null through runCatching.
        return runCatching { collectionTimeFormatter.parse(collectionTime) }
            .getOrNull()?.let { date ->
                // Переводим время сборки с учётом смещения часового пояса магазина (в часах)
                val c = Calendar.getInstance(Locale.US)
                // c holds the current moment, so the device's zone and DST offsets are taken as of
                // now, not as of the parsed time; on a device at UTC+3 with timeZoneOffset 5, the
                // parsed millis shift by 5h − 3h = +2h.
                c.timeInMillis = timeZoneOffset * 3600 * 1000L +
                    (date.time - (c.get(Calendar.DST_OFFSET) + c.get(Calendar.ZONE_OFFSET)))
                c.time
            }
    }

}
