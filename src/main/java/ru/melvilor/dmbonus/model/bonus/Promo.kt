/*
 * Holds one promotion record, lets it travel through a Parcel, and builds the deadline caption
 * shown with it. getPrefixType shifts both the current time and dateEnd back by the local zone
 * offset, then picks a live countdown, an "until date" text or an ended text. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. Each nullable primitive
 * is preceded by a presence int, 0 for null and 1 for a value.
 */
package ru.melvilor.dmbonus.model.bonus

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import java.util.Calendar
import java.util.TimeZone
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.model.retention.R
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.TimeConstants

data class Promo(
    val id: Long,
    val dateCreate: Long,
    val sort: Int,
    val isActive: Boolean,
    val dateStart: Long,
    val dateEnd: Long? = null,
    val header: String?,
    val descr: String?,
    val pictureUrl: String?,
    val labelTypeId: Int,
    val content: String,
    val isButtonExists: Boolean,
    val buttonText: String?,
    val buttonLink: String?,
    val labelCaption: String?,
    val isUnlimited: Boolean,
    val regionsList: List<String>? = null,
    val isAdsCreative: Boolean? = null,
    val creativeId: Long? = null,
    val adsCreativeData: AdsCreativeData? = null
) : Parcelable {

    /**
     * Read-only alias of buttonLink, recomputed on each access.
     */
    val promoUrl get() = buttonLink
    val isShowDetails: Boolean get() = isButtonExists

    /**
     * Only the id is printed, while data-class equality and hashing still use every constructor
     * field.
     */
    override fun toString(): String = id.toString()

    /**
     * None means no deadline caption; Ongoing and Ended carry the display text.
     */
    sealed class PrefixType {
        object None : PrefixType()
        data class Ongoing(val text: String) : PrefixType()
        data class Ended(val text: String) : PrefixType()
    }

    /**
     * Returns None when the promo is unlimited or has no dateEnd. Otherwise it returns Ongoing,
     * with text that depends on whether the shifted end falls today and whether time remains.
     */
    fun getPrefixType(context: Context): PrefixType {
        // Starts at zero and is assigned before any read in the deadline branch.
        var millisLeft = 0L

        // Local time zone offset, including daylight saving time
        val bias = TimeZone
                .getTimeZone(TimeZone.getDefault().id)
                .run { rawOffset + dstSavings }

        // The Calendar round trip gives back the same epoch millis, so timeNow is simply now minus
        // bias.
        val timeNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                .apply {
                    timeInMillis = System.currentTimeMillis() - bias
                }
                .time
                .time

        // The null check lets dateEnd be used as a non-null Long inside the let chain.
        if (!isUnlimited && dateEnd != null) {
            dateEnd.let { end ->
                end - bias
            }.let { end ->
                millisLeft = end - timeNow

                // DateUtils.isToday judges the shifted end against today's date in the default
                // time zone.
                if (DateUtils.isToday(end)) {
                    // Example: if HOUR_MILLIS is 3,600,000 and MINUTE_MILLIS is 60,000, then
                    // 9,045,000 ms left gives 2 hours, with a remainder of 1,845,000 ms, which
                    // splits into 30 minutes and 45 seconds.
                    val hours = millisLeft / TimeConstants.HOUR_MILLIS
                    val minuteMillis = millisLeft % TimeConstants.HOUR_MILLIS
                    (minuteMillis / TimeConstants.MINUTE_MILLIS to minuteMillis % TimeConstants.MINUTE_MILLIS / 1000L).let { (minutes, seconds) ->
                        return if (millisLeft > 0) {
                            // The string resource takes hours, minutes and seconds as its three
                            // format arguments.
                            context.getString(R.string.models_left, hours, minutes, seconds)
                        } else {
                            // Zero or negative time left ends the promo even on its last day.
                            context.getString(R.string.models_promo_ended)
                        }.let { text ->
                            PrefixType.Ongoing(text)
                        }
                    }
                } else {
                    // For any other day, the caption shows the shifted end date formatted by
                    // PriceFormatter.formatDate. That string comes from the zoo module's
                    // resources.
                    return if (millisLeft > 0) {
                        context.getString(
                                ru.melvilor.dmbonus.zoo.R.string.models_up_to_date,
                                PriceFormatter.formatDate(end)
                        )
                    } else {
                        context.getString(R.string.models_promo_ended)
                    }.let { text ->
                        PrefixType.Ongoing(text)
                    }
                }
            }
        } else {
            return PrefixType.None
        }
    }

    companion object {

        /**
         * Values that labelTypeId is compared against.
         */
        const val LABEL_RED = 2
        const val LABEL_RED_UP_TO = 3
        const val LABEL_YELLOW = 4

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Promo> {

            override fun createFromParcel(source: Parcel): Promo {
                // The argument order must match writeToParcel exactly, or every later field is
                // read from the wrong bytes.
                return Promo(
                        source.readLong(),            // id: Long
                        source.readLong(),            // dateCreate: Long
                        source.readInt(),             // sort: int
                        source.readInt() != 0,        // isActive: Boolean
                        source.readLong(),            // dateStart: Long
                        when (source.readInt()) {
                            // A 0 presence int means dateEnd was null, so no long follows it.
                            0 -> null
                            else -> source.readLong()
                        },                            // dateEnd: Long?
                        source.readString(),          // header: String?
                        source.readString(),          // descr: String?
                        source.readString(),          // pictureUrl: String?
                        source.readInt(),             // labelTypeId: int
                        source.readString()!!,        // content: String
                        source.readInt() != 0,        // isButtonExists: Boolean
                        source.readString(),          // buttonText: String?
                        source.readString(),          // buttonLink: String?
                        source.readString(),          // labelCaption: String?
                        source.readInt() != 0,        // isUnlimited: Boolean
                        source.createStringArrayList(), // regionsList: List<String>?
                        when (source.readInt()) {
                            // The first int is the presence flag and the second is the boolean
                            // value itself.
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        when (source.readInt()) {
                            0 -> null
                            else -> source.readLong()
                        },
                        source.readParcelable(Promo::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Promo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(dateCreate)
        dest.writeInt(sort)
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeLong(dateStart)
        // Writes presence 0 alone for null, or presence 1 followed by the value, matching the
        // reader.
        when (dateEnd) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeLong(dateEnd)
            }
        }
        dest.writeString(header)
        dest.writeString(descr)
        dest.writeString(pictureUrl)
        dest.writeInt(labelTypeId)
        dest.writeString(content)
        dest.writeInt(if (isButtonExists) 1 else 0)
        dest.writeString(buttonText)
        dest.writeString(buttonLink)
        dest.writeString(labelCaption)
        dest.writeInt(if (isUnlimited) 1 else 0)
        // A null list is written as length -1, which createStringArrayList reads back as null.
        dest.writeStringList(regionsList)
        when (isAdsCreative) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isAdsCreative) 1 else 0)
            }
        }
        when (creativeId) {
            null -> {
                dest.writeInt(0)
            }
            else -> {
                dest.writeInt(1)
                dest.writeLong(creativeId)
            }
        }
        // The nested parcelable is written with its class name, and is resolved on read with
        // Promo's class loader.
        dest.writeParcelable(adsCreativeData, flags)
    }
}
