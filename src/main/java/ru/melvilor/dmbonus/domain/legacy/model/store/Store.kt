/*
 * Holds one store or pickup point as a bag of mostly nullable fields and moves it between Android
 * components through a hand-written Parcel format. writeToParcel emits the fields in one fixed
 * order, putting an int presence flag before each nullable non-string value, and the Parcel
 * constructor reads them back in exactly that order. Creator and the static CREATOR field expose
 * that constructor to the platform. Title building and search-index building are delegated to
 * StoreUtils, and the search index is cached per instance in a field outside the primary
 * constructor.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Only primary-constructor properties take part in equals, hashCode and copy, so the private
 * search-index cache never affects equality and is never carried into a copy.
 */
data class Store(
    val id: String? = null,
    val type: StoreType? = null,
    val subtype: StoreSubType? = null,
    val title: String? = null,
    val address: Address? = null,
    val city: String? = null,
    val cityCode: String? = null,
    val guide: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val metro: List<MetroStation>? = null,
    val paymentMethods: List<StorePaymentMethodResponse>? = null,
    val workingHours: String? = null,
    val expressDelivery: Boolean? = null,
    val favorite: Boolean = false,
    val favoriteShopId: String? = null,
    val distance: Float? = null,
    val collectionTime: String? = null,
    val storagePeriod: Int? = null,
    val isPostomat: Boolean? = null,
    val fittingAvailable: Boolean? = null,
    val partialCheckoutAvailable: Boolean? = null,
    val returnAvailable: Boolean? = null,
    val offlinePaymentCard: Boolean? = null,
    val qrAccess: String? = null,
    val contactlessIssue: String? = null,
    val lat: Double? = null,
    val long: Double? = null,
    val defaultItem: Boolean? = null,
    val storeCode: String? = null,
    val storeType: String? = null,
    val region: String? = null,
    val additionalInfoOne: String? = null,
    val additionalInfoOneStoreEnabled: Boolean? = null,
    val additionalInfoTwo: String? = null,
    val additionalInfoTwoStoreEnabled: Boolean? = null,
    val createdAt: Long? = null
) : Parcelable {

    /**
     * Passes title, subtype and isPostomat to StoreUtils together with the three flags unchanged;
     * the defaults include the prefix and exclude nothing.
     */
    fun getFullTitle(resManager: ResourceProvider, excludeDM: Boolean = false, excludePos: Boolean = false, usePrefix: Boolean = true): String =
        StoreUtils.getFullTitle(resManager, title, subtype, isPostomat, excludeDM, excludePos, usePrefix)

    // Search index is built lazily once and cached
    private var _indexed: String? = null
    /**
     * Builds the index only while the cache is null, so the resManager from the first successful
     * call decides the title text for the life of this instance. If StoreUtils returns null, the
     * cache stays empty, the index is rebuilt on the next call, and this call returns "".
     */
    fun getSearchIndex(resManager: ResourceProvider): String {
        if (_indexed == null)
            // Metro titles are collected into a new ArrayList, or null when metro is null, and the
            // full title always uses getFullTitle's default flags.
            _indexed = StoreUtils.getSearchIndex(metro?.mapTo(arrayListOf()) { it.title }, getFullTitle(resManager), address?.address, address?.street, address?.house)
        return _indexed ?: ""
    }

    /**
     * Must mirror writeToParcel read for read, because a Parcel has no field names. A 0 flag
     * yields null and skips the value entirely. Enums are restored by name through valueOf, which
     * throws if the name is unknown. Lists read a flag, then a size, then that many elements. For
     * example, expressDelivery = true was written as 1, 1 and is read as flag 1 followed by 1 !=
     * 0, which gives true.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else StoreType.valueOf(source.readString()!!),
        if (source.readInt() == 0) null else StoreSubType.valueOf(source.readString()!!),
        source.readString(), if (source.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(source),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<MetroStation>(size).apply { repeat(size) { add(MetroStation.CREATOR.createFromParcel(source)) } }
        },
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<StorePaymentMethodResponse>(size).apply { repeat(size) { add(parcelableCreator<StorePaymentMethodResponse>().createFromParcel(source)) } }
        },
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readInt() != 0,
        source.readString(),
        if (source.readInt() == 0) null else source.readFloat(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readDouble(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readLong()
    )

    // Falls back to lat when latitude is missing
    fun getLatitude() = latitude ?: BonusEnterNumbers.unboxOrZero(lat)

    // Falls back to long when longitude is missing
    fun getLongitude() = longitude ?: BonusEnterNumbers.unboxOrZero(long)

    /**
     * A null argument means "keep the current value", so refill can change these seven fields but
     * can never clear one to null. For example, refill(distance = 1.5f) returns a copy in which
     * only distance differs.
     */
    fun refill(
        favorite: Boolean? = null,
        favoriteShopId: String? = null,
        distance: Float? = null,
        defaultItem: Boolean? = null,
        storeCode: String? = null,
        storeType: String? = null,
        createdAt: Long? = null
    ): Store {
        // copy builds a new instance, so the returned Store starts with an empty search-index
        // cache.
        return copy(
            favorite = favorite ?: this.favorite,
            favoriteShopId = favoriteShopId ?: this.favoriteShopId,
            distance = distance ?: this.distance,
            defaultItem = defaultItem ?: this.defaultItem,
            storeCode = storeCode ?: this.storeCode,
            storeType = storeType ?: this.storeType,
            createdAt = createdAt ?: this.createdAt,
        )
    }

    /**
     * Lists every constructor property by hand and leaves out the index cache; a new property must
     * be added here as well, or it will not appear.
     */
    override fun toString(): String =
        "Store(id=$id, type=$type, subtype=$subtype, title=$title, address=$address, city=$city, cityCode=$cityCode, guide=$guide, " +
                "latitude=$latitude, longitude=$longitude, metro=$metro, paymentMethods=$paymentMethods, workingHours=$workingHours, " +
                "expressDelivery=$expressDelivery, favorite=$favorite, favoriteShopId=$favoriteShopId, distance=$distance, " +
                "collectionTime=$collectionTime, storagePeriod=$storagePeriod, isPostomat=$isPostomat, fittingAvailable=$fittingAvailable, " +
                "partialCheckoutAvailable=$partialCheckoutAvailable, returnAvailable=$returnAvailable, offlinePaymentCard=$offlinePaymentCard, " +
                "qrAccess=$qrAccess, contactlessIssue=$contactlessIssue, lat=$lat, long=$long, defaultItem=$defaultItem, storeCode=$storeCode, " +
                "storeType=$storeType, region=$region, additionalInfoOne=$additionalInfoOne, additionalInfoOneStoreEnabled=$additionalInfoOneStoreEnabled, " +
                "additionalInfoTwo=$additionalInfoTwo, additionalInfoTwoStoreEnabled=$additionalInfoTwoStoreEnabled, createdAt=$createdAt)"

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Strings are written directly because writeString accepts null. Every other nullable value
     * gets a 0/1 flag first and its value only when the flag is 1. Booleans are written as the
     * ints 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        // Enums travel as their constant name, so renaming a constant breaks reading parcels that
        // hold the old name.
        writeInt(if (type == null) 0 else 1);
        type?.apply {
            writeString(this.name)
        }
        writeInt(if (subtype == null) 0 else 1);
        subtype?.apply {
            writeString(this.name)
        }
        writeString(title)
        writeInt(if (address == null) 0 else 1);
        // Address writes itself inline into the same parcel, and the constructor reads it back
        // with parcelableCreator<Address>().
        address?.apply {
            writeToParcel(dest, flags)
        }
        writeString(city)
        writeString(cityCode)
        writeString(guide)
        writeInt(if (latitude == null) 0 else 1);
        latitude?.apply {
            writeDouble(this)
        }
        writeInt(if (longitude == null) 0 else 1);
        longitude?.apply {
            writeDouble(this)
        }
        // An empty list is written as flag 1 with size 0 and comes back as an empty list, which
        // stays distinct from null.
        writeInt(if (metro == null) 0 else 1);
        metro?.apply {
            writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
        writeInt(if (paymentMethods == null) 0 else 1)
        paymentMethods?.apply {
            writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
        writeString(workingHours)
        writeInt(if (expressDelivery == null) 0 else 1)
        expressDelivery?.apply {
            writeInt(if (this) 1 else 0)
        }
        // favorite is non-nullable, so it is a single int with no presence flag, and the reader
        // consumes exactly one int for it.
        writeInt(if (favorite) 1 else 0)
        writeString(favoriteShopId)
        writeInt(if (distance == null) 0 else 1);
        distance?.apply {
            writeFloat(this)
        }
        writeString(collectionTime)
        writeInt(if (storagePeriod == null) 0 else 1)
        storagePeriod?.apply {
            writeInt(this)
        }
        writeInt(if (isPostomat == null) 0 else 1)
        isPostomat?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeInt(if (fittingAvailable == null) 0 else 1)
        fittingAvailable?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeInt(if (partialCheckoutAvailable == null) 0 else 1)
        partialCheckoutAvailable?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeInt(if (returnAvailable == null) 0 else 1)
        returnAvailable?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeInt(if (offlinePaymentCard == null) 0 else 1)
        offlinePaymentCard?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeString(qrAccess)
        writeString(contactlessIssue)
        // lat and long are separate from latitude and longitude and are written at this position
        // in the sequence, after contactlessIssue.
        writeInt(if (lat == null) 0 else 1);
        lat?.apply {
            writeDouble(this)
        }
        writeInt(if (long == null) 0 else 1);
        long?.apply {
            writeDouble(this)
        }
        writeInt(if (defaultItem == null) 0 else 1)
        defaultItem?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeString(storeCode)
        writeString(storeType)
        writeString(region)
        writeString(additionalInfoOne)
        writeInt(if (additionalInfoOneStoreEnabled == null) 0 else 1)
        additionalInfoOneStoreEnabled?.apply {
            writeInt(if (this) 1 else 0)
        }
        writeString(additionalInfoTwo)
        writeInt(if (additionalInfoTwoStoreEnabled == null) 0 else 1)
        additionalInfoTwoStoreEnabled?.apply {
            writeInt(if (this) 1 else 0)
        }
        // createdAt is the last value written. A new field must be added at the same position here
        // and in the Parcel constructor, or every later read shifts.
        writeInt(if (createdAt == null) 0 else 1)
        createdAt?.apply {
            writeLong(this)
        }
    }

    /**
     * Bridges the platform's unparcelling to the Parcel constructor; newArray returns a
     * null-filled array of the requested size.
     */
    class Creator : Parcelable.Creator<Store> {
        override fun createFromParcel(source: Parcel): Store = Store(source)
        override fun newArray(size: Int): Array<Store?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }
}
