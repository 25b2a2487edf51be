/*
 * Models a payment-content response whose fields Gson fills from the JSON keys in the
 * SerializedName annotations, and makes it and every nested type Parcelable so it can travel
 * through an Android Parcel. Each writeToParcel writes its fields in a fixed order, and the
 * matching CREATOR reads them back in that same order. A nullable nested object is preceded by an
 * int presence flag, 0 for null and 1 for present, which the reader checks before handing off to
 * the nested CREATOR. A change to field order or flags in a writer must be mirrored in its reader,
 * or every later read is shifted and returns wrong data.
 */
package ru.melvilor.dmbonus.network.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Root of the tree: ServiceInfo, a list of PaymentType and UnavailabilityInfo, all nullable and
 * each written behind its own presence flag.
 */
data class PaymentContentVantaResponse(
    @SerializedName("serviceInfo") val serviceInfo: ServiceInfo?,
    @SerializedName("paymentTypesList") val paymentTypesList: List<PaymentType?>?,
    @SerializedName("unavailabilityInfo") val unavailabilityInfo: UnavailabilityInfo?
) : Parcelable {
    /**
     * Holds a plain title string and optional reasons; only reasons needs a presence flag, because
     * Parcel strings carry null themselves.
     */
    data class UnavailabilityInfo(
        @SerializedName("title") val title: String?,
        @SerializedName("reasons") val reasons: UnavailabilityReasons?
    ): Parcelable {
        /**
         * Zero declares that the parcel holds no special objects such as file descriptors; every
         * type here returns the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reasons are written inline with writeToParcel rather than writeParcelable, so no class
         * name goes into the parcel and the reader must know the type it expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (reasons == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                reasons.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnavailabilityInfo> = object : Parcelable.Creator<UnavailabilityInfo> {
                // Kotlin evaluates arguments left to right, so readString comes before the flag,
                // matching the write order of title then flag.
                override fun createFromParcel(parcel: Parcel): UnavailabilityInfo {
                    return UnavailabilityInfo(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else UnavailabilityReasons.CREATOR.createFromParcel(parcel)
                    )
                }

                // Parcelable.Creator requires an array of the given size; its slots stay null
                // until the framework fills them.
                override fun newArray(size: Int): Array<UnavailabilityInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Three nullable strings, written and read without flags because writeString and readString
     * round-trip null directly.
     */
    data class UnavailabilityReasons(
        @SerializedName("belowMinSum") val belowMinSum: String?,
        @SerializedName("aboveMaxSum") val aboveMaxSum: String?,
        @SerializedName("paymentCannotBeCalculated") val paymentCannotBeCalculated: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(belowMinSum)
            dest.writeString(aboveMaxSum)
            dest.writeString(paymentCannotBeCalculated)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnavailabilityReasons> = object : Parcelable.Creator<UnavailabilityReasons> {
                override fun createFromParcel(parcel: Parcel): UnavailabilityReasons {
                    // Argument order must stay belowMinSum, aboveMaxSum, paymentCannotBeCalculated
                    // to match writeToParcel.
                    return UnavailabilityReasons(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<UnavailabilityReasons?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A name and title pair; the root class writes it only behind a per-item presence flag.
     */
    data class PaymentType(
        @SerializedName("name") val name: String?,
        @SerializedName("title") val title: String?,
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(title)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentType> = object : Parcelable.Creator<PaymentType> {
                override fun createFromParcel(parcel: Parcel): PaymentType {
                    return PaymentType(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<PaymentType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Five optional sections, each written as a flag followed, when present, by the section's own
     * fields.
     */
    data class ServiceInfo(
        @SerializedName("main") val main: TitleAndDescription?,
        @SerializedName("productCard") val productCard: TitleAndDescription?,
        @SerializedName("successPage") val successPage: TitleAndDescription?,
        @SerializedName("terms") val terms: Terms?,
        @SerializedName("helper") val helper: Helper?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * For example, with only main and terms present the stream is 1, main title, main
         * description, 0, 0, 1, terms title, terms texts, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (main == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                main.writeToParcel(dest, flags)
            }
            if (productCard == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                productCard.writeToParcel(dest, flags)
            }
            if (successPage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                successPage.writeToParcel(dest, flags)
            }
            if (terms == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                terms.writeToParcel(dest, flags)
            }
            if (helper == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                helper.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServiceInfo> = object : Parcelable.Creator<ServiceInfo> {
                override fun createFromParcel(parcel: Parcel): ServiceInfo {
                    // Each readInt runs just before its object's read because arguments are
                    // evaluated in order; reordering these lines breaks the pairing of flags with
                    // sections.
                    return ServiceInfo(
                        if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Terms.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Helper.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<ServiceInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Mixes plain strings with a flagged list, so the flag sits between title and description in
     * the stream.
     */
    data class Helper(
        @SerializedName("title") val title: String?,
        @SerializedName("list") val list: HelperList?,
        @SerializedName("description") val description: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is title, flag, optional list, then description; the reader below follows it
         * exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (list == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                list.writeToParcel(dest, flags)
            }
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Helper> = object : Parcelable.Creator<Helper> {
                override fun createFromParcel(parcel: Parcel): Helper {
                    return Helper(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else HelperList.CREATOR.createFromParcel(parcel),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Helper?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Wraps the item strings; the list itself needs no flag because writeStringList and
     * createStringArrayList encode a null list on their own.
     */
    data class HelperList(
        @SerializedName("items") val items: List<String?>?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeStringList writes the count and then each string, or -1 for a null list, which
            // createStringArrayList turns back into null.
            dest.writeStringList(items)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HelperList> = object : Parcelable.Creator<HelperList> {
                override fun createFromParcel(parcel: Parcel): HelperList {
                    return HelperList(parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<HelperList?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Title plus a nullable list of texts, both stored without flags because the string and
     * string-list calls handle null.
     */
    data class Terms(
        @SerializedName("title") val title: String?,
        @SerializedName("texts") val texts: List<String?>?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeStringList(texts)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Terms> = object : Parcelable.Creator<Terms> {
                override fun createFromParcel(parcel: Parcel): Terms {
                    // The string comes first and the list second, mirroring writeToParcel.
                    return Terms(parcel.readString(), parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<Terms?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Shared shape for the main, productCard and successPage sections of ServiceInfo.
     */
    data class TitleAndDescription(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TitleAndDescription> = object : Parcelable.Creator<TitleAndDescription> {
                override fun createFromParcel(parcel: Parcel): TitleAndDescription {
                    // Title is read before description, as written.
                    return TitleAndDescription(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<TitleAndDescription?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes serviceInfo, the payment types and unavailabilityInfo in that order, each behind a
     * flag, and createFromParcel reads them in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (serviceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serviceInfo.writeToParcel(dest, flags)
        }
        if (paymentTypesList == null) {
            dest.writeInt(0)
        } else {
            // presence flag, list size, then every item with its own presence flag
            dest.writeInt(1)
            // For example, the list [A, null] writes 1, 2, 1, A.name, A.title, 0, so the reader
            // knows how many items to expect and which are null.
            dest.writeInt(paymentTypesList.size)
            // Null items are kept as null entries instead of being dropped, so the list size and
            // positions survive the round trip.
            paymentTypesList.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (unavailabilityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unavailabilityInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentContentVantaResponse> = object : Parcelable.Creator<PaymentContentVantaResponse> {
            override fun createFromParcel(parcel: Parcel): PaymentContentVantaResponse {
                // Each top-level field is read into a local first, so the reads happen in a clear
                // order before the constructor runs.
                val serviceInfo = if (parcel.readInt() == 0) null else ServiceInfo.CREATOR.createFromParcel(parcel)
                val paymentTypesList = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // The capacity comes from the stored size; a size of 0 yields an empty list,
                    // which stays distinct from a null list marked by flag 0.
                    val list = ArrayList<PaymentType?>(size)
                    repeat(size) {
                        // Each item's own flag decides between null and a PaymentType read inline,
                        // matching the per-item writes above.
                        list.add(if (parcel.readInt() == 0) null else PaymentType.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // Read last because unavailabilityInfo is written last; moving it would misread
                // the payment list's data.
                val unavailabilityInfo = if (parcel.readInt() == 0) null else UnavailabilityInfo.CREATOR.createFromParcel(parcel)
                return PaymentContentVantaResponse(serviceInfo, paymentTypesList, unavailabilityInfo)
            }

            // Same contract as the nested creators: an array of nulls of the requested length.
            override fun newArray(size: Int): Array<PaymentContentVantaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
