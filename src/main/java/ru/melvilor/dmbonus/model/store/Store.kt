/*
 * Models a store or pickup point as an Android Parcelable with many optional attributes, in three
 * forms: the open base Store and the data classes Shop and Pos, which override its properties and
 * call the base constructor with no arguments. Base code such as cardPayAvailable, getFullTitle
 * and getIndex reads properties through their getters, so on a subclass it sees the overridden
 * values. refill returns a new instance of the receiver's own class, taking each non-null argument
 * and keeping the current value for the rest. Each class writes its own flat Parcel layout, and
 * its own CREATOR must read the fields back in exactly the same order.
 */
package ru.melvilor.dmbonus.model.store

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.MetroStation
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.model.commons.Price

/**
 * Every property is nullable except favorite, and each defaults to null, so a Store can be built
 * from any subset of data. The constructor is internal, so outside the module instances come from
 * refill, a CREATOR or the subclasses. Shop and Pos pass nothing here, so the base backing fields
 * stay null and only their overrides carry data. A property that Pos does not override, such as
 * expressDelivery or instore, therefore always reads null on a Pos.
 */
open class Store internal constructor(
        open val id: String? = null,
        open val code: String? = null,
        open val type: StoreType? = null,
        open val subtype: StoreSubType? = null,
        open val title: String? = null,
        open val description: String? = null,
        open val address: Address? = null,
        open val city: String? = null,
        open val guide: String? = null,
        open val latitude: Double? = null,
        open val longitude: Double? = null,
        open val metro: List<MetroStation>? = null,
        open val paymentMethods: List<PaymentMethod>? = null,
        open val workingHours: String? = null,
        open val pickupAvailable: String? = null,
        open val expressDelivery: Boolean? = null,
        open val instore: Boolean? = null,
        open val warehouseCode: Int? = null,
        open val favorite: Boolean = false,
        open val favoriteShopId: String? = null,
        open val distance: Float? = null,
        //доступное время сборки
        open val collectionTime: String? = null,
        open val assemblySlots: List<AssemblySlot>? = null,
        open val timeZoneOffset: Int? = null,
        open val storagePeriod: Int? = null,
        open val deliveryMinThreshold: Price? = null,
        open val offlinePaymentTempDisabled: Boolean? = null,
        open val showBetterVariant: Boolean? = null,
        open val isPostomat: Boolean? = null,
        open val fittingAvailable: Boolean? = null,
        open val partialCheckoutAvailable: Boolean? = null,
        open val returnAvailable: Boolean? = null,
        open val offlinePaymentCard: Boolean? = null,
        open val qrAccess: String? = null,
        open val contactlessIssue: String? = null
) : Parcelable {

    // Resolves in three steps. An explicit offlinePaymentCard wins. Otherwise the result is true
    // if any payment method has type CARD_ONLINE or CARD. Otherwise it is false, which covers a
    // null paymentMethods list; an empty list stops at the second step with false. Shop and Pos
    // declare offlinePaymentCard as a non-null Boolean, so for them the result is exactly that
    // flag and paymentMethods is never consulted. Example: a plain Store with offlinePaymentCard
    // null and one method of type CARD gives true.
    val cardPayAvailable
        get() = offlinePaymentCard
                ?: paymentMethods?.any { paymentMethod -> paymentMethod.type == PaymentType.CARD_ONLINE || paymentMethod.type == PaymentType.CARD }
                ?: false

    // Builds the display title by putting a localized prefix, chosen by subtype, before title,
    // joined by one space. Subtypes not listed below and a null subtype get no prefix. In that
    // case the bare title is returned, or an empty string when title is null. Example: subtype ZOO
    // and title "Central" give the store_prefix_zoo text, a space, then "Central".
    fun getFullTitle(context: Context, exludeDM: Boolean = false): String {
        // Each prefix is a string resource looked up through the given Context, so it follows that
        // Context's locale.
        val prefix = when (subtype) {
            StoreSubType.DM -> if ("zoo" == "zoo") context.getString(R.string.store_prefix_dm) else {
                if (exludeDM) "" else context.getString(R.string.store_prefix_dm)
            }
            StoreSubType.MINI -> context.getString(R.string.store_prefix_mini_dm)
            StoreSubType.ZOO -> context.getString(R.string.store_prefix_zoo)
            StoreSubType.CARRIAGE -> context.getString(R.string.store_prefix_carrage)
            else -> ""
        }
        // String.format runs only when a prefix exists, so a store without a prefix gets no
        // leading space.
        return if (prefix.isNotEmpty())
            String.format("%s %s", prefix, title)
        else
            title ?: ""
    }

    // Lazily filled cache of the lowercased search text built by getIndex. It is not a constructor
    // parameter, so the data-class equals, hashCode and copy of Shop and Pos ignore it, and a copy
    // starts with an empty cache.
    private var _indexed: String? = null
    // Builds the text on the first call and returns the cached string on every later call, so the
    // Context passed the first time fixes the localized prefix for the rest of the object's life.
    // Parts are appended in this order: each metro station title followed by a space, then
    // getFullTitle with default arguments, then either the address's address text or, when that is
    // null, street, a space and house. Only metro, subtype, title and address feed the index.
    fun getIndex(context: Context): String {
        if (_indexed == null) {
            val indexBuilder = StringBuilder()
            // metro is an open property read through its getter, so the compiler cannot smart-cast
            // it after the null check and it is read again with !!.
            if (metro != null) {
                for (station in metro!!) {
                    indexBuilder.append(station.title).append(" ")
                }
            }
            indexBuilder.append(getFullTitle(context))
            // Prefers the single address string; street and house are used only when it is absent.
            if (address?.address != null) {
                indexBuilder.append(address?.address)
            } else {
                indexBuilder.append(address?.street).append(" ").append(address?.house)
            }
            // Stored lowercased, so the cache holds only normalized text.
            _indexed = indexBuilder.toString().lowercase()
        }
        // The elvis only satisfies the nullable type of the var; once the block above has run, the
        // cache is set.
        return _indexed ?: ""
    }

    // Returns a new plain Store in which each non-null argument replaces the current value and
    // each null argument keeps it. A field therefore cannot be cleared back to null through
    // refill. favorite is nullable here only so that null can mean keep; the result's favorite is
    // never null. Shop and Pos override this to return their own type, so refill on a Shop stays a
    // Shop. Example: store.refill(title = "New") copies every field and changes only title.
    open fun refill(
        id: String? = null,
        code: String? = null,
        type: StoreType? = null,
        subtype: StoreSubType? = null,
        title: String? = null,
        description: String? = null,
        address: Address? = null,
        city: String? = null,
        guide: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        metro: List<MetroStation>? = null,
        paymentMethods: List<PaymentMethod>? = null,
        workingHours: String? = null,
        pickupAvailable: String? = null,
        expressDelivery: Boolean? = null,
        instore: Boolean? = null,
        warehouseCode: Int? = null,
        favorite: Boolean? = null,
        favoriteShopId: String? = null,
        distance: Float? = null,
        isPostomat: Boolean? = null,
        fittingAvailable: Boolean? = null,
        partialCheckoutAvailable: Boolean? = null,
        returnAvailable: Boolean? = null,
        timeZoneOffset: Int? = null,
        collectionTime: String? = null,
        assemblySlots: List<AssemblySlot>? = null,
        deliveryMinThreshold: Price? = null,
        storagePeriod: Int? = null,
        offlinePaymentTempDisabled: Boolean? = null,
        showBetterVariant: Boolean? = null,
        offlinePaymentCard: Boolean? = null,
        qrAccess: String? = null,
        contactlessIssue: String? = null
    ): Store =
        Store(
            id = id ?: this.id,
            code = code ?: this.code,
            type = type ?: this.type,
            subtype = subtype ?: this.subtype,
            title = title ?: this.title,
            description = description ?: this.description,
            address = address ?: this.address,
            city = city ?: this.city,
            guide = guide ?: this.guide,
            latitude = latitude ?: this.latitude,
            longitude = longitude ?: this.longitude,
            metro = metro ?: this.metro,
            paymentMethods = paymentMethods ?: this.paymentMethods,
            workingHours = workingHours ?: this.workingHours,
            pickupAvailable = pickupAvailable ?: this.pickupAvailable,
            expressDelivery = expressDelivery ?: this.expressDelivery,
            instore = instore ?: this.instore,
            warehouseCode = warehouseCode ?: this.warehouseCode,
            favorite = favorite ?: this.favorite,
            favoriteShopId = favoriteShopId ?: this.favoriteShopId,
            distance = distance ?: this.distance,
            timeZoneOffset = timeZoneOffset ?: this.timeZoneOffset,
            collectionTime = collectionTime ?: this.collectionTime,
            assemblySlots = assemblySlots ?: this.assemblySlots,
            storagePeriod = storagePeriod ?: this.storagePeriod,
            deliveryMinThreshold = deliveryMinThreshold ?: this.deliveryMinThreshold,
            offlinePaymentTempDisabled = offlinePaymentTempDisabled ?: this.offlinePaymentTempDisabled,
            showBetterVariant = showBetterVariant ?: this.showBetterVariant,
            isPostomat = isPostomat ?: this.isPostomat,
            fittingAvailable = fittingAvailable ?: this.fittingAvailable,
            partialCheckoutAvailable = partialCheckoutAvailable ?: this.partialCheckoutAvailable,
            returnAvailable = returnAvailable ?: this.returnAvailable,
            offlinePaymentCard = offlinePaymentCard ?: this.offlinePaymentCard,
            qrAccess = qrAccess ?: this.qrAccess,
            contactlessIssue = contactlessIssue ?: this.contactlessIssue
        )

    // Variant that overrides every base property and adds collectionTimeDate. type and subtype
    // have no defaults and must be passed. isPostomat, fittingAvailable, partialCheckoutAvailable,
    // returnAvailable and offlinePaymentCard are non-null and default to false, so a Shop never
    // reports null for them. warehouseCode, favorite and favoriteShopId are var and can be changed
    // in place. None of the three feeds getIndex, so the cached index still matches after such a
    // change, but each change alters equals and hashCode.
    data class Shop(
            override val id: String? = null,
            override val code: String? = null,
            override val type: StoreType?,
            override val subtype: StoreSubType?,
            override val title: String? = null,
            override val description: String? = null,
            override val address: Address? = null,
            override val city: String? = null,
            override val guide: String? = null,
            override val latitude: Double? = null,
            override val longitude: Double? = null,
            override val metro: List<MetroStation>? = null,
            override val paymentMethods: List<PaymentMethod>? = null,
            override val workingHours: String? = null,
            override val pickupAvailable: String? = null,
            override val expressDelivery: Boolean? = null,
            override val instore: Boolean? = null,
            override var warehouseCode: Int? = null,
            override var favorite: Boolean = false,
            override var favoriteShopId: String? = null,
            override val distance: Float? = null,
            override val timeZoneOffset: Int? = null,
            override val storagePeriod: Int? = null,
            override val deliveryMinThreshold: Price? = null,
            override val offlinePaymentTempDisabled: Boolean? = null,
            override val showBetterVariant: Boolean? = null,
            val collectionTimeDate: Date? = null,
            override val collectionTime: String? = null,
            override val assemblySlots: List<AssemblySlot>? = null,
            override val isPostomat: Boolean = false,
            override val fittingAvailable: Boolean = false,
            override val partialCheckoutAvailable: Boolean = false,
            override val returnAvailable: Boolean = false,
            override val offlinePaymentCard: Boolean = false,
            override val qrAccess: String? = null,
            override val contactlessIssue: String? = null
    ) : Store(), IdProvider {

        // True only for a non-null, non-empty list. A smart cast is possible because Shop is a
        // final data class, so assemblySlots cannot be overridden.
        fun hasAssemblySlots() = assemblySlots != null && assemblySlots.isNotEmpty()

        // Satisfies IdProvider with id, or with an empty string when id is null.
        override fun provideId(): String {
            return id ?: ""
        }

        // Follows the same keep-unless-given rule as the base but builds a Shop.
        // collectionTimeDate has no parameter, so it is always carried over from this Shop
        // unchanged. The non-null flags such as isPostomat fall back to this Shop's own values, so
        // they stay non-null in the result.
        override fun refill(
            id: String?,
            code: String?,
            type: StoreType?,
            subtype: StoreSubType?,
            title: String?,
            description: String?,
            address: Address?,
            city: String?,
            guide: String?,
            latitude: Double?,
            longitude: Double?,
            metro: List<MetroStation>?,
            paymentMethods: List<PaymentMethod>?,
            workingHours: String?,
            pickupAvailable: String?,
            expressDelivery: Boolean?,
            instore: Boolean?,
            warehouseCode: Int?,
            favorite: Boolean?,
            favoriteShopId: String?,
            distance: Float?,
            isPostomat: Boolean?,
            fittingAvailable: Boolean?,
            partialCheckoutAvailable: Boolean?,
            returnAvailable: Boolean?,
            timeZoneOffset: Int?,
            collectionTime: String?,
            assemblySlots: List<AssemblySlot>?,
            deliveryMinThreshold: Price?,
            storagePeriod: Int?,
            offlinePaymentTempDisabled: Boolean?,
            showBetterVariant: Boolean?,
            offlinePaymentCard: Boolean?,
            qrAccess: String?,
            contactlessIssue: String?
        ): Store =
            Shop(
                id = id ?: this.id,
                code = code ?: this.code,
                type = type ?: this.type,
                subtype = subtype ?: this.subtype,
                title = title ?: this.title,
                description = description ?: this.description,
                address = address ?: this.address,
                city = city ?: this.city,
                guide = guide ?: this.guide,
                latitude = latitude ?: this.latitude,
                longitude = longitude ?: this.longitude,
                metro = metro ?: this.metro,
                paymentMethods = paymentMethods ?: this.paymentMethods,
                workingHours = workingHours ?: this.workingHours,
                pickupAvailable = pickupAvailable ?: this.pickupAvailable,
                expressDelivery = expressDelivery ?: this.expressDelivery,
                instore = instore ?: this.instore,
                warehouseCode = warehouseCode ?: this.warehouseCode,
                favorite = favorite ?: this.favorite,
                favoriteShopId = favoriteShopId ?: this.favoriteShopId,
                distance = distance ?: this.distance,
                timeZoneOffset = timeZoneOffset ?: this.timeZoneOffset,
                collectionTime = collectionTime ?: this.collectionTime,
                collectionTimeDate = collectionTimeDate,
                assemblySlots = assemblySlots ?: this.assemblySlots,
                storagePeriod = storagePeriod ?: this.storagePeriod,
                deliveryMinThreshold = deliveryMinThreshold ?: this.deliveryMinThreshold,
                offlinePaymentTempDisabled = offlinePaymentTempDisabled ?: this.offlinePaymentTempDisabled,
                showBetterVariant = showBetterVariant ?: this.showBetterVariant,
                isPostomat = isPostomat ?: this.isPostomat,
                fittingAvailable = fittingAvailable ?: this.fittingAvailable,
                partialCheckoutAvailable = partialCheckoutAvailable ?: this.partialCheckoutAvailable,
                returnAvailable = returnAvailable ?: this.returnAvailable,
                offlinePaymentCard = offlinePaymentCard ?: this.offlinePaymentCard,
                qrAccess = qrAccess ?: this.qrAccess,
                contactlessIssue = contactlessIssue ?: this.contactlessIssue
            )

        // Writes a layout that differs from the base Store's. timeZoneOffset, storagePeriod,
        // deliveryMinThreshold and the two optional flags come before collectionTimeDate and
        // collectionTime, and the five non-null flags are bare 1/0 ints with no presence marker.
        // Shop.CREATOR reads the same sequence by position, so any field added, removed or moved
        // must change both places in step. Each nullable non-String value is preceded by a
        // presence int: 0 alone means absent, and 1 means the value follows.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString encodes null itself, so the String fields carry no presence int.
            out.writeString(id)
            out.writeString(code)
            // Enums travel by constant name and are restored with valueOf, so the reader needs the
            // same constant names.
            if (type == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeString(type!!.name)
            }
            if (subtype == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeString(subtype!!.name)
            }
            out.writeString(title)
            out.writeString(description)
            // Address writes its own nested layout at this spot, and Address.CREATOR reads it back
            // from the same position.
            if (address == null) out.writeInt(0) else {
                out.writeInt(1)
                address!!.writeToParcel(out, flags)
            }
            out.writeString(city)
            out.writeString(guide)
            // A coordinate of 0.0 is still written with presence 1, so it stays distinct from an
            // absent coordinate.
            if (latitude == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeDouble(latitude)
            }
            if (longitude == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeDouble(longitude)
            }
            // A list is written as presence flag, element count, then each element in order. The
            // reader uses the count to know how many elements follow, so an empty list (1, 0)
            // stays distinct from null (0).
            if (metro == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(metro!!.size)
                for (station in metro) {
                    station.writeToParcel(out, flags)
                }
            }
            if (paymentMethods == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(paymentMethods!!.size)
                for (paymentMethod in paymentMethods) {
                    paymentMethod.writeToParcel(out, flags)
                }
            }
            out.writeString(workingHours)
            out.writeString(pickupAvailable)
            // A nullable Boolean takes two ints, presence and then 1 or 0. Example:
            // expressDelivery = false writes 1, 0, while null writes only 0.
            if (expressDelivery == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (expressDelivery) 1 else 0)
            }
            if (instore == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (instore) 1 else 0)
            }
            // A nullable Int follows the same pattern: 0 alone, or 1 then the value.
            if (warehouseCode == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(warehouseCode!!)
            }
            // favorite is never null, so it is a single 1/0 int with no presence marker.
            out.writeInt(if (favorite) 1 else 0)
            out.writeString(favoriteShopId)
            // A nullable Float follows the same pattern, written with writeFloat.
            if (distance == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeFloat(distance!!)
            }
            if (timeZoneOffset == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(timeZoneOffset)
            }
            if (storagePeriod == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(storagePeriod)
            }
            // Price writes its own nested layout, which Price.CREATOR reads at the same position.
            if (deliveryMinThreshold == null) out.writeInt(0) else {
                out.writeInt(1)
                deliveryMinThreshold.writeToParcel(out, flags)
            }
            if (offlinePaymentTempDisabled == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (offlinePaymentTempDisabled) 1 else 0)
            }
            if (showBetterVariant == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (showBetterVariant) 1 else 0)
            }
            // The Date goes through Java serialization. writeSerializable accepts null and
            // readSerializable returns it, so no presence int is needed here.
            out.writeSerializable(collectionTimeDate)
            out.writeString(collectionTime)
            // Written after collectionTime here; in the base Store layout assemblySlots also
            // follows collectionTime, but it comes before timeZoneOffset there.
            if (assemblySlots == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(assemblySlots!!.size)
                for (slot in assemblySlots) {
                    slot.writeToParcel(out, flags)
                }
            }
            // These five flags are non-null on Shop, so each is one int. The base layout gives the
            // same flags presence markers, which is one reason the layouts are not
            // interchangeable.
            out.writeInt(if (isPostomat) 1 else 0)
            out.writeInt(if (fittingAvailable) 1 else 0)
            out.writeInt(if (partialCheckoutAvailable) 1 else 0)
            out.writeInt(if (returnAvailable) 1 else 0)
            out.writeInt(if (offlinePaymentCard) 1 else 0)
            out.writeString(qrAccess)
            out.writeString(contactlessIssue)
        }

        // The companion holds the Parcelable factory for Shop.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shop> = object : Parcelable.Creator<Shop> {
                // Arguments are positional, and Kotlin evaluates them left to right, so each read
                // consumes the next value in the order writeToParcel produced. The argument order
                // follows Shop's constructor, and the write order follows it too.
                // StoreType.valueOf and StoreSubType.valueOf throw IllegalArgumentException for a
                // name the enum lacks.
                override fun createFromParcel(parcel: Parcel): Shop {
                    return Shop(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else StoreType.valueOf(parcel.readString()!!),
                            if (parcel.readInt() == 0) null else StoreSubType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else run {
                                // Reads the count written before the elements, then exactly that
                                // many stations.
                                val size = parcel.readInt()
                                // Presized to the count, so the loop adds the elements without
                                // regrowing the list.
                                val list = ArrayList<MetroStation>(size)
                                for (index in 0 until size) {
                                    list.add(MetroStation.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            if (parcel.readInt() == 0) null else run {
                                // Same count-then-elements pattern for payment methods.
                                val size = parcel.readInt()
                                val list = ArrayList<PaymentMethod>(size)
                                for (index in 0 until size) {
                                    list.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readFloat(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readSerializable() as Date?,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else run {
                                // Same count-then-elements pattern for assembly slots, read after
                                // collectionTime as the writer placed them.
                                val size = parcel.readInt()
                                val list = ArrayList<AssemblySlot>(size)
                                for (index in 0 until size) {
                                    list.add(AssemblySlot.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                // Required by Parcelable.Creator for building typed arrays; every slot starts as
                // null.
                override fun newArray(size: Int): Array<Shop?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Variant without overrides for expressDelivery and instore, so both read null from the base,
    // and without collectionTimeDate. In its constructor, collectionTime and assemblySlots come
    // before deliveryMinThreshold, and storagePeriod comes last among the nullable values; its
    // parcel layout follows this order. As in Shop, type and subtype are required, and the five
    // availability flags are non-null with a default of false.
    data class Pos(
            override val id: String? = null,
            override val code: String? = null,
            override val type: StoreType?,
            override val subtype: StoreSubType?,
            override val title: String? = null,
            override val description: String? = null,
            override val address: Address? = null,
            override val city: String? = null,
            override val guide: String? = null,
            override val latitude: Double? = null,
            override val longitude: Double? = null,
            override val metro: List<MetroStation>? = null,
            override val paymentMethods: List<PaymentMethod>? = null,
            override val workingHours: String? = null,
            override val pickupAvailable: String? = null,
            override var warehouseCode: Int? = null,
            override var favorite: Boolean = false,
            override var favoriteShopId: String? = null,
            override val distance: Float? = null,
            override val timeZoneOffset: Int? = null,
            override val collectionTime: String? = null,
            override val assemblySlots: List<AssemblySlot>? = null,
            override val deliveryMinThreshold: Price? = null,
            override val offlinePaymentTempDisabled: Boolean? = null,
            override val showBetterVariant: Boolean? = null,
            override val storagePeriod: Int? = null,
            override val isPostomat: Boolean = false,
            override val fittingAvailable: Boolean = false,
            override val partialCheckoutAvailable: Boolean = false,
            override val returnAvailable: Boolean = false,
            override val offlinePaymentCard: Boolean = false,
            override val qrAccess: String? = null,
            override val contactlessIssue: String? = null
    ) : Store(), IdProvider {

        // Returns id, or an empty string when id is null, as Shop does.
        override fun provideId(): String {
            return id ?: ""
        }

        // Builds a Pos under the same rule as the base: a non-null argument replaces the value and
        // null keeps it. A Pos has no expressDelivery or instore of its own, so both still read
        // null from the base after refill.
        override fun refill(
            id: String?,
            code: String?,
            type: StoreType?,
            subtype: StoreSubType?,
            title: String?,
            description: String?,
            address: Address?,
            city: String?,
            guide: String?,
            latitude: Double?,
            longitude: Double?,
            metro: List<MetroStation>?,
            paymentMethods: List<PaymentMethod>?,
            workingHours: String?,
            pickupAvailable: String?,
            expressDelivery: Boolean?,
            instore: Boolean?,
            warehouseCode: Int?,
            favorite: Boolean?,
            favoriteShopId: String?,
            distance: Float?,
            isPostomat: Boolean?,
            fittingAvailable: Boolean?,
            partialCheckoutAvailable: Boolean?,
            returnAvailable: Boolean?,
            timeZoneOffset: Int?,
            collectionTime: String?,
            assemblySlots: List<AssemblySlot>?,
            deliveryMinThreshold: Price?,
            storagePeriod: Int?,
            offlinePaymentTempDisabled: Boolean?,
            showBetterVariant: Boolean?,
            offlinePaymentCard: Boolean?,
            qrAccess: String?,
            contactlessIssue: String?
        ): Store =
            Pos(
                id = id ?: this.id,
                code = code ?: this.code,
                type = type ?: this.type,
                subtype = subtype ?: this.subtype,
                title = title ?: this.title,
                description = description ?: this.description,
                address = address ?: this.address,
                city = city ?: this.city,
                guide = guide ?: this.guide,
                latitude = latitude ?: this.latitude,
                longitude = longitude ?: this.longitude,
                metro = metro ?: this.metro,
                paymentMethods = paymentMethods ?: this.paymentMethods,
                workingHours = workingHours ?: this.workingHours,
                pickupAvailable = pickupAvailable ?: this.pickupAvailable,
                warehouseCode = warehouseCode ?: this.warehouseCode,
                favorite = favorite ?: this.favorite,
                favoriteShopId = favoriteShopId ?: this.favoriteShopId,
                distance = distance ?: this.distance,
                timeZoneOffset = timeZoneOffset ?: this.timeZoneOffset,
                collectionTime = collectionTime ?: this.collectionTime,
                assemblySlots = assemblySlots ?: this.assemblySlots,
                storagePeriod = storagePeriod ?: this.storagePeriod,
                deliveryMinThreshold = deliveryMinThreshold ?: this.deliveryMinThreshold,
                offlinePaymentTempDisabled = offlinePaymentTempDisabled ?: this.offlinePaymentTempDisabled,
                showBetterVariant = showBetterVariant ?: this.showBetterVariant,
                isPostomat = isPostomat ?: this.isPostomat,
                fittingAvailable = fittingAvailable ?: this.fittingAvailable,
                partialCheckoutAvailable = partialCheckoutAvailable ?: this.partialCheckoutAvailable,
                returnAvailable = returnAvailable ?: this.returnAvailable,
                offlinePaymentCard = offlinePaymentCard ?: this.offlinePaymentCard,
                qrAccess = qrAccess ?: this.qrAccess,
                contactlessIssue = contactlessIssue ?: this.contactlessIssue
            )

        // Writes a third layout, read only by Pos.CREATOR. It has no expressDelivery, instore or
        // collectionTimeDate. collectionTime and assemblySlots come right after timeZoneOffset,
        // followed by deliveryMinThreshold, the two optional flags and storagePeriod. Because it
        // does not line up with the Shop or Store layouts, reading it with another CREATOR would
        // misread every later field.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(code)
            if (type == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeString(type!!.name)
            }
            if (subtype == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeString(subtype!!.name)
            }
            out.writeString(title)
            out.writeString(description)
            if (address == null) out.writeInt(0) else {
                out.writeInt(1)
                address!!.writeToParcel(out, flags)
            }
            out.writeString(city)
            out.writeString(guide)
            if (latitude == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeDouble(latitude)
            }
            if (longitude == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeDouble(longitude)
            }
            if (metro == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(metro!!.size)
                for (station in metro) {
                    station.writeToParcel(out, flags)
                }
            }
            if (paymentMethods == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(paymentMethods!!.size)
                for (paymentMethod in paymentMethods) {
                    paymentMethod.writeToParcel(out, flags)
                }
            }
            out.writeString(workingHours)
            out.writeString(pickupAvailable)
            // In this layout warehouseCode comes directly after pickupAvailable, because Pos has
            // no expressDelivery or instore to write.
            if (warehouseCode == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(warehouseCode!!)
            }
            out.writeInt(if (favorite) 1 else 0)
            out.writeString(favoriteShopId)
            if (distance == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeFloat(distance!!)
            }
            if (timeZoneOffset == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(timeZoneOffset)
            }
            // collectionTime is a nullable String, so writeString handles null without a presence
            // int.
            out.writeString(collectionTime)
            if (assemblySlots == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(assemblySlots!!.size)
                for (slot in assemblySlots) {
                    slot.writeToParcel(out, flags)
                }
            }
            // deliveryMinThreshold follows assemblySlots here, whereas Shop writes it before
            // collectionTime.
            if (deliveryMinThreshold == null) out.writeInt(0) else {
                out.writeInt(1)
                deliveryMinThreshold.writeToParcel(out, flags)
            }
            if (offlinePaymentTempDisabled == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (offlinePaymentTempDisabled) 1 else 0)
            }
            if (showBetterVariant == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (showBetterVariant) 1 else 0)
            }
            // storagePeriod is written last among the optional values, matching its place at the
            // end of Pos's nullable constructor parameters.
            if (storagePeriod == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(storagePeriod)
            }
            // The five non-null flags are one int each, as in Shop.
            out.writeInt(if (isPostomat) 1 else 0)
            out.writeInt(if (fittingAvailable) 1 else 0)
            out.writeInt(if (partialCheckoutAvailable) 1 else 0)
            out.writeInt(if (returnAvailable) 1 else 0)
            out.writeInt(if (offlinePaymentCard) 1 else 0)
            out.writeString(qrAccess)
            out.writeString(contactlessIssue)
        }

        // The companion holds the Parcelable factory for Pos.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pos> = object : Parcelable.Creator<Pos> {
                // Reads by position in Pos's constructor order, which matches Pos.writeToParcel.
                // Arguments are evaluated left to right, so each readInt here consumes the next
                // presence marker or value.
                override fun createFromParcel(parcel: Parcel): Pos {
                    return Pos(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else StoreType.valueOf(parcel.readString()!!),
                            if (parcel.readInt() == 0) null else StoreSubType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else parcel.readDouble(),
                            if (parcel.readInt() == 0) null else run {
                                // Reads the element count, then that many stations.
                                val size = parcel.readInt()
                                val list = ArrayList<MetroStation>(size)
                                for (n in 0 until size) {
                                    list.add(MetroStation.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            if (parcel.readInt() == 0) null else run {
                                // Same count-then-elements pattern for payment methods.
                                val size = parcel.readInt()
                                val list = ArrayList<PaymentMethod>(size)
                                for (n in 0 until size) {
                                    list.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readFloat(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else run {
                                // Same pattern for assembly slots, which sit right after
                                // collectionTime in this layout.
                                val size = parcel.readInt()
                                val list = ArrayList<AssemblySlot>(size)
                                for (n in 0 until size) {
                                    list.add(AssemblySlot.CREATOR.createFromParcel(parcel))
                                }
                                list
                            },
                            if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readString(),
                            parcel.readString()
                    )
                }

                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<Pos?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Returns 0, declaring no file descriptors in the parcel; Shop and Pos inherit this.
    override fun describeContents(): Int {
        return 0
    }

    // Base layout, used only for plain Store instances, such as those returned by the base refill
    // or Store.CREATOR. After distance come collectionTime, assemblySlots, timeZoneOffset,
    // storagePeriod and deliveryMinThreshold. Then all seven optional flags follow, each with a
    // presence marker, because in Store even isPostomat and offlinePaymentCard may be null. Shop
    // and Pos override this method, so it never runs for them.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        if (type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(type!!.name)
        }
        if (subtype == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeString(subtype!!.name)
        }
        out.writeString(title)
        out.writeString(description)
        if (address == null) out.writeInt(0) else {
            out.writeInt(1)
            address!!.writeToParcel(out, flags)
        }
        out.writeString(city)
        out.writeString(guide)
        // !! is needed because an open property cannot be smart-cast after its null check.
        if (latitude == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        if (longitude == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }
        // Lists are written as presence flag, count, then elements, as in the subclasses.
        if (metro == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(metro!!.size)
            for (station in metro!!) {
                station.writeToParcel(out, flags)
            }
        }
        if (paymentMethods == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(paymentMethods!!.size)
            for (paymentMethod in paymentMethods!!) {
                paymentMethod.writeToParcel(out, flags)
            }
        }
        out.writeString(workingHours)
        out.writeString(pickupAvailable)
        if (expressDelivery == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (expressDelivery!!) 1 else 0)
        }
        if (instore == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (instore!!) 1 else 0)
        }
        if (warehouseCode == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(warehouseCode!!)
        }
        out.writeInt(if (favorite) 1 else 0)
        out.writeString(favoriteShopId)
        if (distance == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeFloat(distance!!)
        }
        // collectionTime is written right after distance in this layout, and assemblySlots follows
        // it.
        out.writeString(collectionTime)
        if (assemblySlots == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(assemblySlots!!.size)
            for (slot in assemblySlots!!) {
                slot.writeToParcel(out, flags)
            }
        }
        // timeZoneOffset comes after assemblySlots here, unlike Shop and Pos, which write it
        // before.
        if (timeZoneOffset == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(timeZoneOffset!!)
        }
        if (storagePeriod == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(storagePeriod!!)
        }
        if (deliveryMinThreshold == null) out.writeInt(0) else {
            out.writeInt(1)
            deliveryMinThreshold!!.writeToParcel(out, flags)
        }
        if (offlinePaymentTempDisabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (offlinePaymentTempDisabled!!) 1 else 0)
        }
        if (showBetterVariant == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (showBetterVariant!!) 1 else 0)
        }
        // isPostomat is Boolean? in the base, so it gets a presence int here, whereas Shop and Pos
        // write a bare 1/0.
        if (isPostomat == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isPostomat!!) 1 else 0)
        }
        if (fittingAvailable == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (fittingAvailable!!) 1 else 0)
        }
        if (partialCheckoutAvailable == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (partialCheckoutAvailable!!) 1 else 0)
        }
        if (returnAvailable == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (returnAvailable!!) 1 else 0)
        }
        // The last flag before the two trailing strings; a null offlinePaymentCard writes only 0.
        if (offlinePaymentCard == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (offlinePaymentCard!!) 1 else 0)
        }
        out.writeString(qrAccess)
        out.writeString(contactlessIssue)
    }

    // The companion holds the factory for plain Store parcels.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = object : Parcelable.Creator<Store> {
            // Always produces a plain Store, never a Shop or Pos, so a parcel must be read with
            // the CREATOR of the class that wrote it. Reads go by position in the Store
            // constructor's order, which matches the base writeToParcel.
            override fun createFromParcel(parcel: Parcel): Store {
                return Store(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else StoreType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else StoreSubType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else run {
                            // Reads the station count, then that many stations.
                            val size = parcel.readInt()
                            val list = ArrayList<MetroStation>(size)
                            for (index in 0 until size) {
                                list.add(MetroStation.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else run {
                            // Same count-then-elements pattern for payment methods.
                            val size = parcel.readInt()
                            val list = ArrayList<PaymentMethod>(size)
                            for (index in 0 until size) {
                                list.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else run {
                            // Assembly slots follow collectionTime here, and the optional
                            // timeZoneOffset and storagePeriod come after them.
                            val size = parcel.readInt()
                            val list = ArrayList<AssemblySlot>(size)
                            for (index in 0 until size) {
                                list.add(AssemblySlot.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size for the Parcelable framework.
            override fun newArray(size: Int): Array<Store?> {
                return arrayOfNulls(size)
            }
        }
    }
}
