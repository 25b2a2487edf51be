/*
 * Models a store or pickup point whose fields map to JSON keys through Gson's SerializedName, and
 * lets it be passed between Android components as a Parcelable. The address is kept as a raw JSON
 * element and parsed into Address only when pointAddress is read, while getFullTitle puts a
 * localized subtype prefix in front of the title. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order with the same encoding. Nullable non-string values get
 * an int flag first (0 for null, 1 for present), booleans are written as 1 or 0, enums by name,
 * and lists as flag, size and elements.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlin.jvm.JvmField
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.StorePaymentMethodResponse
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * timeOpen, timeClose, storagePeriod, electro and greenZone have no default, so every construction
 * must pass them. address is private, so callers reach it only through pointAddress.
 */
data class PointOfService(
    val id: String? = null,
    val code: String? = null,
    val alias: String? = null,
    val title: String? = null,
    val type: StoreType? = null,
    val subtype: StoreSubType? = null,
    val description: String? = null,
    private val address: JsonElement? = null,
    val city: String? = null,
    val guide: String? = null,
    @SerializedName("lat") val latitude: Double? = null,
    @SerializedName("lon") val longitude: Double? = null,
    val metro: List<MetroStation>? = null,
    @SerializedName("payment_methods") val paymentMethods: List<StorePaymentMethodResponse>? = null,
    @SerializedName("working_hours") val workingHours: String? = null,
    @SerializedName("time_open") val timeOpen: Time,
    @SerializedName("time_close") val timeClose: Time,
    @SerializedName("pickup_available") val pickupAvailable: String? = null,
    @SerializedName("timezone_offset") var timeZoneOffset: Int? = null,
    @SerializedName("collection_time") var collectionTime: String? = null,
    @SerializedName("storage_period") val storagePeriod: Int?,
    val electro: Boolean?,
    @SerializedName("green_zone") val greenZone: Boolean?,
    var indexed: String? = null,
    @SerializedName("qr_access") val qrAccess: String? = null,
    @SerializedName("contactless_issue") val contactlessIssue: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("partial_checkout_available") val partialCheckoutAvailable: Boolean? = null,
    @SerializedName("fitting_available") val fittingAvailable: Boolean? = null,
    @SerializedName("return_available") val returnAvailable: Boolean? = null,
    @SerializedName("additionalInfoOne") val additionalInfoOne: String? = null,
    @SerializedName("additionalInfoOneStoreEnabled") val additionalInfoOneStoreEnabled: Boolean? = null,
    @SerializedName("additionalInfoTwo") val additionalInfoTwo: String? = null,
    @SerializedName("additionalInfoTwoStoreEnabled") val additionalInfoTwoStoreEnabled: Boolean? = null
) : Parcelable {

    // Builds a new Gson and parses the stored element on every read, with no caching, so repeated
    // reads in a list pay the parse cost each time.
    val pointAddress: String
        get() {
            // A missing or malformed address yields an empty string
            val addressText = try {
                Gson().fromJson(address, Address::class.java).address
            } catch (e: Exception) {
                // Returning from inside the catch leaves the getter at once; a parsed Address
                // whose address text is null instead falls through to the elvis below.
                return ""
            }

            return addressText ?: ""
        }

    // Picks a string resource by subtype. Null and any subtype not listed give an empty prefix, so
    // the plain title is returned.
    fun getFullTitle(resManager: ResourceProvider): String {
        val prefix = when (subtype) {
            StoreSubType.DM -> resManager.getString(R.string.store_prefix_dm)
            StoreSubType.MINI -> resManager.getString(R.string.store_prefix_mini_dm)
            StoreSubType.ZOO -> resManager.getString(R.string.store_prefix_zoo)
            StoreSubType.CARRIAGE -> resManager.getString(R.string.store_prefix_carrage)
            StoreSubType.ESHE -> resManager.getString(R.string.store_prefix_eshe)
            else -> ""
        }
        // For example, subtype ZOO with title "Central" gives the zoo prefix, a space and
        // "Central". A known subtype with a null title still gives the prefix followed by a
        // trailing space.
        return if (prefix.isNotEmpty())
            "$prefix ${title ?: ""}"
        else
            title ?: ""
    }

    // Zero declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here has a matching read at the same position in Creator.createFromParcel, so
    // adding, removing or reordering a field means changing both in step.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(alias)
        dest.writeString(title)
        // The local copy lets the nullable property smart-cast. The enum is written by name, and
        // the reader's valueOf throws if the name no longer matches a constant.
        val type = type
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        val subtype = subtype
        if (subtype == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(subtype.name)
        }
        // Plain strings need no presence flag because writeString and readString carry null
        // themselves.
        dest.writeString(description)
        // The raw JSON address is written as JSON text with writeString, so it has no presence
        // flag. readString on the reading side restores it, including null, and Gson parses it.
        dest.writeString(address?.toString())
        dest.writeString(city)
        dest.writeString(guide)
        val latitude = latitude
        // For example, a null latitude writes a single 0, while 55.7 writes 1 and then the double.
        if (latitude == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        val longitude = longitude
        if (longitude == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        val metro = metro
        // The list is written as flag, size and then each element. writeParcelable records each
        // element's class name so that readParcelable can find its creator.
        if (metro == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(metro.size)
            metro.forEach { dest.writeParcelable(it, flags) }
        }
        val paymentMethods = paymentMethods
        if (paymentMethods == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(paymentMethods.size)
            paymentMethods.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(workingHours)
        // These two are non-null, so they are written without a flag through their own
        // writeToParcel and read back with Time.CREATOR at the same position.
        timeOpen.writeToParcel(dest, flags)
        timeClose.writeToParcel(dest, flags)
        dest.writeString(pickupAvailable)
        val timeZoneOffset = timeZoneOffset
        // An Int uses the same two-step layout as the doubles: flag 0 alone for null, or flag 1
        // followed by the value.
        if (timeZoneOffset == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(timeZoneOffset)
        }
        dest.writeString(collectionTime)
        val storagePeriod = storagePeriod
        if (storagePeriod == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(storagePeriod)
        }
        val electro = electro
        if (electro == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // For example, electro true writes 1, 1, false writes 1, 0, and null writes only 0.
            dest.writeInt(if (electro) 1 else 0)
        }
        val greenZone = greenZone
        if (greenZone == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (greenZone) 1 else 0)
        }
        dest.writeString(indexed)
        dest.writeString(qrAccess)
        dest.writeString(contactlessIssue)
        dest.writeString(region)
        val partialCheckoutAvailable = partialCheckoutAvailable
        if (partialCheckoutAvailable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (partialCheckoutAvailable) 1 else 0)
        }
        val fittingAvailable = fittingAvailable
        if (fittingAvailable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (fittingAvailable) 1 else 0)
        }
        val returnAvailable = returnAvailable
        if (returnAvailable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (returnAvailable) 1 else 0)
        }
        // From here the strings and booleans keep the same encodings as above, and this block is
        // the last data written, so the reader ends here too.
        dest.writeString(additionalInfoOne)
        val additionalInfoOneStoreEnabled = additionalInfoOneStoreEnabled
        if (additionalInfoOneStoreEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (additionalInfoOneStoreEnabled) 1 else 0)
        }
        dest.writeString(additionalInfoTwo)
        val additionalInfoTwoStoreEnabled = additionalInfoTwoStoreEnabled
        if (additionalInfoTwoStoreEnabled == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (additionalInfoTwoStoreEnabled) 1 else 0)
        }
    }

    // Rebuilds the object by reading the values back in the exact order writeToParcel wrote them.
    // A single mismatch shifts every later read onto the wrong bytes.
    class Creator : Parcelable.Creator<PointOfService> {
        /**
         * The suppression covers the casts of the nullable lists built below to the non-null
         * element types of the constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PointOfService {
            return PointOfService(
                id = parcel.readString(),
                code = parcel.readString(),
                alias = parcel.readString(),
                title = parcel.readString(),
                type = run {
                    // The !! depends on the writer always writing the name after a flag of 1.
                    if (parcel.readInt() == 0) null else StoreType.valueOf(parcel.readString()!!)
                },
                subtype = run {
                    if (parcel.readInt() == 0) null else StoreSubType.valueOf(parcel.readString()!!)
                },
                description = parcel.readString(),
                address = run {
                    // The address text written by writeString is parsed back into a JSON element.
                    parcel.readString()?.let { Gson().fromJson(it, JsonElement::class.java) }
                },
                city = parcel.readString(),
                guide = parcel.readString(),
                latitude = run {
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                },
                longitude = run {
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                },
                metro = run {
                    // Reads the size and then that many elements. The list is typed nullable
                    // because readParcelable returns a nullable value, and it is cast when
                    // returned.
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<MetroStation?>(size)
                        // Elements are loaded with this class's class loader.
                        repeat(size) { list.add(parcel.readParcelable(PointOfService::class.java.classLoader)) }
                        list as List<MetroStation>
                    }
                },
                paymentMethods = run {
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<StorePaymentMethodResponse?>(size)
                        repeat(size) { list.add(parcel.readParcelable(PointOfService::class.java.classLoader)) }
                        list as List<StorePaymentMethodResponse>
                    }
                },
                workingHours = parcel.readString(),
                timeOpen = Time.CREATOR.createFromParcel(parcel),
                timeClose = Time.CREATOR.createFromParcel(parcel),
                pickupAvailable = parcel.readString(),
                timeZoneOffset = run {
                    if (parcel.readInt() == 0) null else parcel.readInt()
                },
                collectionTime = parcel.readString(),
                storagePeriod = run {
                    if (parcel.readInt() == 0) null else parcel.readInt()
                },
                electro = run {
                    // Any nonzero value reads as true, matching the 1 or 0 that the writer uses.
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                greenZone = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                indexed = parcel.readString(),
                qrAccess = parcel.readString(),
                contactlessIssue = parcel.readString(),
                region = parcel.readString(),
                partialCheckoutAvailable = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                fittingAvailable = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                returnAvailable = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                additionalInfoOne = parcel.readString(),
                additionalInfoOneStoreEnabled = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                },
                additionalInfoTwo = parcel.readString(),
                additionalInfoTwoStoreEnabled = run {
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                }
            )
        }

        /**
         * Allocates an array of nulls for the framework to fill with parceled instances.
         */
        override fun newArray(size: Int): Array<PointOfService?> {
            return arrayOfNulls(size)
        }
    }

    // JvmField exposes CREATOR as a public static field, which is where Android's Parcelable
    // machinery looks for the creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointOfService> = PointOfService.Creator()
    }

}
