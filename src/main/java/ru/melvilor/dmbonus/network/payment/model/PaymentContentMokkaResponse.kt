/*
 * Holds payment content that Gson fills from JSON through the SerializedName keys, and lets the
 * whole tree be written to and rebuilt from an Android Parcel. The root holds a ServiceInfo, a
 * list of PaymentType and an UnavailabilityInfo. ServiceInfo holds TitleAndDescription, Tariff and
 * Helper entries, and Helper holds a HelperList. Each class writes its fields in declaration
 * order, and its Creator reads them back in exactly that order, so a class's writeToParcel and
 * createFromParcel must always change together. Every nullable nested object or list is preceded
 * by an int flag (0 for null, 1 for present), which the reader checks before it calls the nested
 * CREATOR.
 */
package ru.melvilor.dmbonus.network.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.payment.PaymentTariff

/**
 * Every field is nullable, so an absent JSON key stays null here, and the presence flags carry
 * that null through a parcel round trip.
 */
data class PaymentContentMokkaResponse(
    @SerializedName("serviceInfo") val serviceInfo: ServiceInfo?,
    @SerializedName("paymentTypesList") val paymentTypesList: List<PaymentType?>?,
    @SerializedName("unavailabilityInfo") val unavailabilityInfo: UnavailabilityInfo?
) : Parcelable {

    /**
     * The nested screen texts, tariffs and helper are each flagged on their own, so any mix of
     * them may be missing.
     */
    data class ServiceInfo(
        @SerializedName("main") val main: TitleAndDescription?,
        @SerializedName("productCard") val productCard: TitleAndDescription?,
        @SerializedName("successPage") val successPage: TitleAndDescription?,
        @SerializedName("tariffs") val tariffs: List<Tariff?>?,
        @SerializedName("helper") val helper: Helper?
    ) : Parcelable {
        class Creator : Parcelable.Creator<ServiceInfo> {
            /**
             * Reads the five flagged fields in write order. For tariffs the first int is the
             * presence flag and the second is the element count. For example, the list [t, null]
             * arrives as 1, 2, 1, the fields of t, 0, and is rebuilt with its null entry kept at
             * index 1.
             */
            override fun createFromParcel(parcel: Parcel): ServiceInfo = ServiceInfo(
                if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TitleAndDescription.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<Tariff?>(count).also { l ->
                        repeat(count) { l += if (parcel.readInt() == 0) null else Tariff.CREATOR.createFromParcel(parcel) }
                    }
                },
                if (parcel.readInt() == 0) null else Helper.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ServiceInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ServiceInfo> = Creator()
        }

        /**
         * Returns 0 because no file descriptors are written, so no special content flags are
         * reported.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // let only binds the field to it. A null field writes just the 0 flag and nothing
            // else, which is why the reader skips the nested read on 0.
            main.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
            productCard.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
            successPage.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
            // A nullable list is written as a flag, then its size, then a flag per element
            // followed by that element's fields. An empty list writes 1 then 0 and reads back as
            // an empty list, not null.
            if (tariffs == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(tariffs.size)
                tariffs.forEach { v ->
                    dest.writeInt(if (v == null) 0 else 1)
                    v?.writeToParcel(dest, flags)
                }
            }
            // Written last, so the Creator reads the helper flag only after all tariff entries
            // have been consumed.
            helper.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Holds only strings. writeString and readString keep null themselves, so this class needs no
     * flag ints.
     */
    data class TitleAndDescription(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?
    ) : Parcelable {
        class Creator : Parcelable.Creator<TitleAndDescription> {
            /**
             * The first readString is the title and the second is the description, matching the
             * write order below.
             */
            override fun createFromParcel(parcel: Parcel): TitleAndDescription = TitleAndDescription(
                parcel.readString(),
                parcel.readString()
            )


            override fun newArray(size: Int): Array<TitleAndDescription?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TitleAndDescription> = Creator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(description)
        }
    }

    /**
     * Describes one tariff. name is a PaymentTariff enum value and needs its own flag, while the
     * strings and the condition list keep null through Parcel's own methods.
     */
    data class Tariff(
        @SerializedName("name") val name: PaymentTariff?,
        @SerializedName("title") val title: String?,
        @SerializedName("titleDefault") val titleDefault: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("conditions") val conditions: List<String>?
    ) : Parcelable {
        class Creator : Parcelable.Creator<Tariff> {
            /**
             * After a 1 flag the writer always wrote a non-null name, so !! holds for data this
             * class wrote. valueOf throws IllegalArgumentException if the string matches no
             * PaymentTariff constant.
             */
            override fun createFromParcel(parcel: Parcel): Tariff = Tariff(
                if (parcel.readInt() == 0) null else PaymentTariff.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )


            override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tariff> = Creator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            name.let {
                if (it == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    // Stores the constant's declared name rather than its ordinal, so reordering
                    // the enum constants does not change what is read back.
                    dest.writeString(it.name)
                }
            }
            dest.writeString(title)
            dest.writeString(titleDefault)
            dest.writeString(description)
            // Must stay the last write, because the Creator reads the list as its final argument.
            dest.writeStringList(conditions)
        }
    }

    /**
     * A title string followed by a flagged HelperList. The reader must consume the string before
     * it reads the flag.
     */
    data class Helper(
        @SerializedName("title") val title: String?,
        @SerializedName("list") val list: HelperList?
    ) : Parcelable {
        class Creator : Parcelable.Creator<Helper> {
            /**
             * Order is readString first, then the flag int, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): Helper = Helper(
                parcel.readString(),
                if (parcel.readInt() == 0) null else HelperList.CREATOR.createFromParcel(parcel)
            )


            override fun newArray(size: Int): Array<Helper?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Helper> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * title goes first without a flag, because writeString handles null by itself.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            list.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Wraps a single string list. Null and empty survive the parcel as written, with no extra
     * flag.
     */
    data class HelperList(
        @SerializedName("items") val items: List<String>?
    ) : Parcelable {
        class Creator : Parcelable.Creator<HelperList> {
            /**
             * Reads exactly the one list written by writeStringList below.
             */
            override fun createFromParcel(parcel: Parcel): HelperList = HelperList(
                parcel.createStringArrayList()
            )


            override fun newArray(size: Int): Array<HelperList?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HelperList> = Creator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(items)
        }
    }

    /**
     * Uses the same flagged enum-name encoding as Tariff for name, followed by two plain strings.
     */
    data class PaymentType(
        @SerializedName("name") val name: PaymentTariff?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?
    ) : Parcelable {
        class Creator : Parcelable.Creator<PaymentType> {
            /**
             * The name flag is read first. Both strings follow in write order, whether or not a
             * name was present.
             */
            override fun createFromParcel(parcel: Parcel): PaymentType = PaymentType(
                if (parcel.readInt() == 0) null else PaymentTariff.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PaymentType?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentType> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * The flag comes before the title, so title and description stay at fixed positions after
         * the name block.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            name.let {
                if (it == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeString(it.name)
                }
            }
            dest.writeString(title)
            dest.writeString(description)
        }
    }

    /**
     * A title followed by a flagged UnavailabilityReasons, using the same layout as Helper.
     */
    data class UnavailabilityInfo(
        @SerializedName("title") val title: String?,
        @SerializedName("reasons") val reasons: UnavailabilityReasons?
    ) : Parcelable {
        class Creator : Parcelable.Creator<UnavailabilityInfo> {
            /**
             * Reads the title, then checks the flag before it delegates to
             * UnavailabilityReasons.CREATOR.
             */
            override fun createFromParcel(parcel: Parcel): UnavailabilityInfo = UnavailabilityInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else UnavailabilityReasons.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<UnavailabilityInfo?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnavailabilityInfo> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * The title is written unflagged, and reasons is written with a presence flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            reasons.let {
                dest.writeInt(if (it == null) 0 else 1)
                it?.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Four independent nullable strings, one per condition the SerializedName keys name.
     */
    data class UnavailabilityReasons(
        @SerializedName("belowMinSum") val belowMinSum: String?,
        @SerializedName("aboveMaxSum") val aboveMaxSum: String?,
        @SerializedName("limitExceed") val limitExceed: String?,
        @SerializedName("paymentCannotBeCalculated") val paymentCannotBeCalculated: String?
    ) : Parcelable {
        class Creator : Parcelable.Creator<UnavailabilityReasons> {
            /**
             * The positional order is belowMinSum, aboveMaxSum, limitExceed,
             * paymentCannotBeCalculated. Swapping two reads would silently exchange their texts.
             */
            override fun createFromParcel(parcel: Parcel): UnavailabilityReasons = UnavailabilityReasons(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UnavailabilityReasons?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnavailabilityReasons> = Creator()
        }

        override fun describeContents(): Int = 0

        /**
         * Writes the four strings in the order the Creator reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(belowMinSum)
            dest.writeString(aboveMaxSum)
            dest.writeString(limitExceed)
            dest.writeString(paymentCannotBeCalculated)
        }
    }

    class Creator : Parcelable.Creator<PaymentContentMokkaResponse> {
        /**
         * Reads serviceInfo, then the flagged and counted paymentTypesList, then
         * unavailabilityInfo. ArrayList(count) presizes the list with the count read from the
         * parcel before the elements are added.
         */
        override fun createFromParcel(parcel: Parcel): PaymentContentMokkaResponse =
            PaymentContentMokkaResponse(
                if (parcel.readInt() == 0) null else ServiceInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<PaymentType?>(count).also { l ->
                        repeat(count) { l += if (parcel.readInt() == 0) null else PaymentType.CREATOR.createFromParcel(parcel) }
                    }
                },
                if (parcel.readInt() == 0) null else UnavailabilityInfo.CREATOR.createFromParcel(parcel)
            )


        /**
         * Returns an array whose slots all start as null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentContentMokkaResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentContentMokkaResponse> = Creator()
    }

    override fun describeContents(): Int = 0

    /**
     * Mirrors the root Creator's order. The three blocks below must keep this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        serviceInfo.let {
            dest.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(dest, flags)
        }
        // Uses the same list layout as tariffs: flag, size, then a per-element flag and that
        // element's fields. Null entries write only their 0 flag.
        paymentTypesList.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { v ->
                    dest.writeInt(if (v == null) 0 else 1)
                    v?.writeToParcel(dest, flags)
                }
            }
        }
        // Written last, so it is read after every PaymentType entry has been consumed.
        unavailabilityInfo.let {
            dest.writeInt(if (it == null) 0 else 1)
            it?.writeToParcel(dest, flags)
        }
    }

}
