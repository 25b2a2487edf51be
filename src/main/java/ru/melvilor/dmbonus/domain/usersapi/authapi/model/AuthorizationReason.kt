/*
 * Defines a closed set of cases, each holding the arguments of one follow-up action, and makes
 * each concrete case an Android Parcelable. Every case writes its own fields in writeToParcel, and
 * its CREATOR reads them back in exactly that order. No type tag or version is written, so those
 * two methods are the only contract between writer and reader. Nullable values that Parcel cannot
 * mark as absent get a leading 0/1 int marker, enums travel as their names, and nested Parcelables
 * go through writeParcelable. Singleton cases write one placeholder int, which their creator reads
 * and discards before returning the existing object.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountBuyModel
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode

/**
 * Параметры необходимые экрану, на который перейдем после успешной авторизации
 */
@Keep
sealed class AuthorizationReason : Parcelable {

    /**
     * Carries the product data for the add-to-favorites case. The order of writes in writeToParcel
     * is the parcel layout, and createFromParcel must mirror it exactly. Adding, removing or
     * reordering a property means editing both methods together. Otherwise every later field is
     * read from the wrong bytes, and the !! reads may throw.
     */
    data class AddProductToFavorite(
        val productId: String,
        val price: BigDecimal?,
        val chosenSizeSapId: String?,
        val firstRealVariantSapIdBySize: String?,
        val sings: List<String>?,
        val productSapId: String,
        val productName: String,
        val productCode: String,
        val skuId: String,
        val viewType: String,
        val position: Int?,
        val brandId: String?,
        val categoriesIds: List<String>?
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<AddProductToFavorite> {
            /**
             * Named arguments are evaluated top to bottom, so the reads happen in declaration
             * order, matching writeToParcel. Each !! assumes the property was non-null when
             * written. If the stream is misaligned, it throws NullPointerException rather than
             * build a half-valid object.
             */
            override fun createFromParcel(parcel: Parcel) = AddProductToFavorite(
                productId = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal?,
                chosenSizeSapId = parcel.readString(),
                firstRealVariantSapIdBySize = parcel.readString(),
                sings = parcel.createStringArrayList(),
                productSapId = parcel.readString()!!,
                productName = parcel.readString()!!,
                productCode = parcel.readString()!!,
                skuId = parcel.readString()!!,
                viewType = parcel.readString()!!,
                position = when {
                    // The first readInt is the presence marker; a second int is consumed only when
                    // the marker is non-zero. Example: position 3 was written as 1 then 3, so
                    // marker 1 falls through to else, which reads 3. A null position was written
                    // as a single 0, and nothing more is read.
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt()
                },
                brandId = parcel.readString(),
                categoriesIds = parcel.createStringArrayList()
            )

            /**
             * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
             */
            override fun newArray(size: Int): Array<AddProductToFavorite?> = arrayOfNulls(size)
        }

        /**
         * Returns 0 because nothing written here is a file descriptor.
         */
        override fun describeContents() = 0

        /**
         * The sequence of writes below is the wire format for this case; keep it identical to the
         * argument order in CREATOR.createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productId)
            // BigDecimal goes through Java serialization, so the reader casts readSerializable
            // back to BigDecimal?. A null price round-trips as null.
            dest.writeSerializable(price)
            dest.writeString(chosenSizeSapId)
            dest.writeString(firstRealVariantSapIdBySize)
            // writeStringList accepts null, and createStringArrayList returns null for it on the
            // reading side, so a null list stays distinct from an empty one.
            dest.writeStringList(sings)
            dest.writeString(productSapId)
            dest.writeString(productName)
            dest.writeString(productCode)
            dest.writeString(skuId)
            dest.writeString(viewType)
            // Int? has no null encoding in Parcel, so a marker comes first. The marker is always
            // written; the value is written only when present.
            when (position) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(position)
                }
            }
            dest.writeString(brandId)
            dest.writeStringList(categoriesIds)
        }
    }

    /**
     * The single boolean is stored as an int, 1 for true and 0 for false.
     */
    data class BasketList3(
        val isBuyNow: Boolean
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<BasketList3> {
            /**
             * Any non-zero int decodes as true, which matches the 1/0 written in writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = BasketList3(
                isBuyNow = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BasketList3?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isBuyNow) 1 else 0)
        }
    }

    /**
     * Uses the same one-int layout as BasketList3 but is a separate subtype, so code that matches
     * on AuthorizationReason treats the two as different cases.
     */
    data class BasketRecipient(
        val isBuyNow: Boolean
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<BasketRecipient> {
            override fun createFromParcel(parcel: Parcel) = BasketRecipient(
                isBuyNow = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<BasketRecipient?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isBuyNow) 1 else 0)
        }
    }

    /**
     * This is a plain class, not a data class, so two instances with the same childId are not
     * equal under equals. The id is required and is read back with !!.
     */
    class BirthdaySecondCelebration(val childId: String) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<BirthdaySecondCelebration> {
            override fun createFromParcel(parcel: Parcel) = BirthdaySecondCelebration(
                childId = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<BirthdaySecondCelebration?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(childId)
        }
    }

    /**
     * A singleton case with no data. Its creator returns the existing object instead of a new
     * instance, so reference equality still holds after a round trip through a Parcel.
     */
    object Cabinet : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<Cabinet> = object : Parcelable.Creator<Cabinet> {
            override fun createFromParcel(parcel: Parcel): Cabinet {
                // Consumes the placeholder int that writeToParcel emits. The read and the write
                // must be removed together, or later data in the same parcel shifts by four bytes.
                parcel.readInt()
                return AuthorizationReason.Cabinet
            }

            override fun newArray(size: Int): Array<Cabinet?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value 1 carries no meaning; CREATOR reads it and drops it.
            dest.writeInt(1)
        }
    }

    /**
     * Picks a cabinet section through Key, plus optional extra arguments in a Bundle.
     */
    data class Cabinet2(
        val key: Key,
        val params: Bundle? = null
    ) : AuthorizationReason() {
        /**
         * Key crosses the parcel as its name string. Renaming a constant therefore makes
         * previously written parcels fail in Key.valueOf with IllegalArgumentException, while
         * adding constants leaves old data readable.
         */
        enum class Key {
            /**
             * Главный
             */
            MAIN,

            /**
             * Бонусы
             */
            BONUS,

            /**
             * Заказы
             */
            ORDERS,

            /**
             * Подарочные карты
             */
            GIFT_CARDS,

            /**
             * Избранное
             */
            FAVORITES,

            /**
             * Покупаю снова
             */
            BOUGHT,

            /**
             * Семейный профиль
             */
            FAMILY,

            /**
             * Детский дарлинг пропуск
             */
            CHILDREN,

            /**
             * Профиль питомца
             */
            PET_PROFILE,

            /**
             * Банковская карта
             */
            BANK_CARD,

            /**
             * Магазины
             */
            SHOPS,

            /**
             * Избранное из списка ПВЗ
             */
            FAVORITE_POS,

            /**
             * Адреса
             */
            ADDRESSES,

            /**
             * Отзывы
             */
            REVIEWS,

            /**
             * Вопросы
             */
            QUESTIONS,

            /**
             * Скан чека
             */
            RECEIPT,

            /**
             * Акты сверки
             */
            ACTS,

            /**
             * Условия накопительной скидки
             */
            CUMULATIVE_DISCOUNT,

            /**
             * Выберите способ получения
             */
            RECEIVING_METHODS,

            /**
             * Попасть в WiFi заведения
             */
            STORE_WIFI
        }

        @Keep
        companion object CREATOR : Parcelable.Creator<Cabinet2> {
            /**
             * valueOf requires the exact stored name. The Bundle is read with this class's loader
             * so that Parcelable values inside params can be resolved. A null written by
             * writeBundle comes back as null.
             */
            override fun createFromParcel(parcel: Parcel) = Cabinet2(
                key = Key.valueOf(parcel.readString()!!),
                params = parcel.readBundle(Cabinet2::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Cabinet2?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key.name)
            // writeBundle accepts null, so the nullable params needs no separate presence marker.
            dest.writeBundle(params)
        }
    }

    /**
     * Follows the same placeholder protocol as Cabinet: one int is written, one int is read and
     * ignored, and the singleton is returned.
     */
    object CabinetChild : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<CabinetChild> = object : Parcelable.Creator<CabinetChild> {
            override fun createFromParcel(parcel: Parcel): CabinetChild {
                parcel.readInt()
                return AuthorizationReason.CabinetChild
            }

            override fun newArray(size: Int): Array<CabinetChild?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * A singleton with no payload. Its creator must keep reading exactly one int, because
     * writeToParcel always writes one.
     */
    object CabinetSettings : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<CabinetSettings> = object : Parcelable.Creator<CabinetSettings> {
            override fun createFromParcel(parcel: Parcel): CabinetSettings {
                parcel.readInt()
                return AuthorizationReason.CabinetSettings
            }

            override fun newArray(size: Int): Array<CabinetSettings?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * A data-free singleton case. After unparcelling, the shared Chat instance is returned rather
     * than a copy.
     */
    object Chat : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(parcel: Parcel): Chat {
                parcel.readInt()
                return AuthorizationReason.Chat
            }

            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Another payload-free singleton. Its only bytes in the parcel are the placeholder int.
     */
    object CumulativeDiscount : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<CumulativeDiscount> = object : Parcelable.Creator<CumulativeDiscount> {
            override fun createFromParcel(parcel: Parcel): CumulativeDiscount {
                parcel.readInt()
                return AuthorizationReason.CumulativeDiscount
            }

            override fun newArray(size: Int): Array<CumulativeDiscount?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Holds two nested Parcelables followed by two optional values, and each optional value gets
     * its own presence marker.
     */
    data class CustomerReactionOnAnswer(
        val question: Question,
        val product: ReviewProduct,
        val reactionAnswerId: Long? = null,
        val currentCustomerReaction: CustomerLike?
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<CustomerReactionOnAnswer> {
            /**
             * readParcelable uses the class name written by writeParcelable, together with the
             * given class loader, to find the right creator. The !! requires that question and
             * product were non-null when written.
             */
            override fun createFromParcel(parcel: Parcel) = CustomerReactionOnAnswer(
                question = parcel.readParcelable(CustomerReactionOnAnswer::class.java.classLoader)!!,
                product = parcel.readParcelable(CustomerReactionOnAnswer::class.java.classLoader)!!,
                reactionAnswerId = when {
                    // Example: reactionAnswerId 42 is written as 1 then the long 42. Marker 1
                    // skips the null branch, and readLong returns 42. A null id leaves only the 0
                    // marker, so the next read belongs to currentCustomerReaction.
                    parcel.readInt() == 0 -> null
                    else -> parcel.readLong()
                },
                currentCustomerReaction = when {
                    // This branch tests the marker the other way round from the id above (non-zero
                    // means present), but the encoding is the same. The marker is followed by the
                    // enum constant's name.
                    parcel.readInt() != 0 -> {
                        CustomerLike.valueOf(parcel.readString()!!)
                    }
                    else -> null
                }
            )

            override fun newArray(size: Int): Array<CustomerReactionOnAnswer?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
            dest.writeParcelable(product, flags)
            when (reactionAnswerId) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeLong(reactionAnswerId)
                }
            }
            // CustomerLike is written by name, so renaming one of its constants breaks decoding of
            // parcels written earlier.
            when (currentCustomerReaction) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeString(currentCustomerReaction.name)
                }
            }
        }
    }

    /**
     * Like CustomerReactionOnAnswer, except that the question id is a String?. Parcel.writeString
     * can carry null directly, so that field needs no marker.
     */
    data class CustomerReactionOnQuestion(
        val question: Question,
        val product: ReviewProduct,
        val reactionQuestionId: String? = null,
        val currentCustomerReaction: CustomerLike?
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<CustomerReactionOnQuestion> {
            /**
             * The read order must stay question, product, id string, then marker and reaction,
             * matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = CustomerReactionOnQuestion(
                question = parcel.readParcelable(CustomerReactionOnQuestion::class.java.classLoader)!!,
                product = parcel.readParcelable(CustomerReactionOnQuestion::class.java.classLoader)!!,
                reactionQuestionId = parcel.readString(),
                currentCustomerReaction = when {
                    parcel.readInt() != 0 -> {
                        CustomerLike.valueOf(parcel.readString()!!)
                    }
                    else -> null
                }
            )

            override fun newArray(size: Int): Array<CustomerReactionOnQuestion?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
            dest.writeParcelable(product, flags)
            dest.writeString(reactionQuestionId)
            when (currentCustomerReaction) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeString(currentCustomerReaction.name)
                }
            }
        }
    }

    /**
     * Wraps an optional DeepDiscountBuyModel, which is embedded inline rather than as a tagged
     * nested Parcelable.
     */
    data class DeepDiscountOffer(
        val deepDiscountBuyModel: DeepDiscountBuyModel?
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<DeepDiscountOffer> {
            /**
             * Marker 0 means the model was null. Otherwise the model's own CREATOR reads its
             * fields from the current parcel position, because they were written inline with no
             * class name in front.
             */
            override fun createFromParcel(parcel: Parcel) = DeepDiscountOffer(
                deepDiscountBuyModel = when {
                    parcel.readInt() == 0 -> null
                    else -> DeepDiscountBuyModel.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<DeepDiscountOffer?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            when (deepDiscountBuyModel) {
                null -> {
                    dest.writeInt(0)
                }
                else -> {
                    dest.writeInt(1)
                    // Calls the model's writeToParcel directly instead of writeParcelable, so no
                    // class name precedes its fields. The reader must call
                    // DeepDiscountBuyModel.CREATOR itself, and the two sides stay aligned only
                    // while that class's own write and create stay symmetric.
                    deepDiscountBuyModel.writeToParcel(dest, flags)
                }
            }
        }
    }

    /**
     * A singleton case. Unparcelling consumes the placeholder int and hands back this same object.
     */
    object DeepDiscountSubscribe : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<DeepDiscountSubscribe> = object : Parcelable.Creator<DeepDiscountSubscribe> {
            override fun createFromParcel(parcel: Parcel): DeepDiscountSubscribe {
                parcel.readInt()
                return AuthorizationReason.DeepDiscountSubscribe
            }

            override fun newArray(size: Int): Array<DeepDiscountSubscribe?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * key is a free-form String. Neither the constructor nor createFromParcel checks it against
     * the constants declared below.
     */
    data class DeepLink(
        val key: String,
        val params: Bundle? = null
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<DeepLink> {
            /**
             * These constants sit in the same companion that serves as the Parcel creator, so
             * callers reach them as DeepLink.KEY_... . Each value equals its own constant name.
             */
            const val KEY_PROFILE_PERSONAL = "KEY_PROFILE_PERSONAL"
            const val KEY_PROFILE_SETTINGS = "KEY_PROFILE_SETTINGS"
            const val KEY_PROFILE_ORDERS = "KEY_PROFILE_ORDERS"
            const val KEY_PROFILE_BONUSCARD = "KEY_PROFILE_BONUSCARD"
            const val KEY_PROFILE_PROMOCODES = "KEY_PROFILE_PROMOCODES"
            const val KEY_PROFILE_REVIEWS = "KEY_PROFILE_REVIEWS"
            const val KEY_PROFILE_REVIEWS_PUBLISHED = "KEY_PROFILE_REVIEWS_PUBLISHED"
            const val KEY_PROFILE_ANSWERS = "KEY_PROFILE_ANSWERS"
            const val KEY_PROFILE_QUESTIONS = "KEY_PROFILE_QUESTIONS"
            const val KEY_PROFILE_BANKCARD = "KEY_PROFILE_BANKCARD"
            const val KEY_PROFILE_ADDRESSES = "KEY_PROFILE_ADDRESSES"
            const val KEY_PROFILE_FAVORITES = "KEY_PROFILE_FAVORITES"
            const val KEY_PROFILE_POS = "KEY_PROFILE_POS"
            const val KEY_PROFILE_SHOPS = "KEY_PROFILE_SHOPS"
            const val KEY_PROFILE_STORE_WIFI = "KEY_PROFILE_STORE_WIFI"
            const val KEY_RECENTLY_VIEWED_PRODUCTS = "KEY_RECENTLY_VIEWED_PRODUCTS"
            const val KEY_PROFILE_BOUGHT = "KEY_PROFILE_BOUGHT"

            override fun createFromParcel(parcel: Parcel) = DeepLink(
                key = parcel.readString()!!,
                params = parcel.readBundle(DeepLink::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeBundle(params)
        }
    }

    /**
     * A singleton whose creator is declared over two lines but follows the same one-int
     * placeholder protocol.
     */
    object DeleteWithMoveToFavorites : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteWithMoveToFavorites> =
            object : Parcelable.Creator<DeleteWithMoveToFavorites> {
                override fun createFromParcel(parcel: Parcel): DeleteWithMoveToFavorites {
                    parcel.readInt()
                    return AuthorizationReason.DeleteWithMoveToFavorites
                }

                override fun newArray(size: Int): Array<DeleteWithMoveToFavorites?> = arrayOfNulls(size)
            }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Each of the four flags overrides an open property of MultipleAuthNavigationOptions and is
     * also passed to its constructor. All four default to false.
     */
    data class DigitalChequesBasketList(
        override val authWithPhone: Boolean = false,
        override val authWithCreationBonusCard: Boolean = false,
        override val authWithEnterBonusCard: Boolean = false,
        override val authWithBindBonusCardStatus: Boolean = false

    ) : MultipleAuthNavigationOptions(
        authWithPhone,
        authWithCreationBonusCard,
        authWithEnterBonusCard,
        authWithBindBonusCardStatus
    ) {

        @Keep
        companion object CREATOR : Parcelable.Creator<DigitalChequesBasketList> {
            /**
             * Reads the four flags in the order they are written. Example: authWithPhone true and
             * the rest false travels as 1, 0, 0, 0 and decodes back to the same combination.
             */
            override fun createFromParcel(parcel: Parcel) = DigitalChequesBasketList(
                authWithPhone = parcel.readInt() != 0,
                authWithCreationBonusCard = parcel.readInt() != 0,
                authWithEnterBonusCard = parcel.readInt() != 0,
                authWithBindBonusCardStatus = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DigitalChequesBasketList?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (authWithPhone) 1 else 0)
            dest.writeInt(if (authWithCreationBonusCard) 1 else 0)
            dest.writeInt(if (authWithEnterBonusCard) 1 else 0)
            dest.writeInt(if (authWithBindBonusCardStatus) 1 else 0)
        }
    }

    /**
     * Has the same four-flag layout and defaults as DigitalChequesBasketList; only the subtype
     * differs.
     */
    data class DigitalChequesSuccessPage(
        override val authWithPhone: Boolean = false,
        override val authWithCreationBonusCard: Boolean = false,
        override val authWithEnterBonusCard: Boolean = false,
        override val authWithBindBonusCardStatus: Boolean = false

    ) : MultipleAuthNavigationOptions(
        authWithPhone,
        authWithCreationBonusCard,
        authWithEnterBonusCard,
        authWithBindBonusCardStatus
    ) {

        @Keep
        companion object CREATOR : Parcelable.Creator<DigitalChequesSuccessPage> {
            override fun createFromParcel(parcel: Parcel) = DigitalChequesSuccessPage(
                authWithPhone = parcel.readInt() != 0,
                authWithCreationBonusCard = parcel.readInt() != 0,
                authWithEnterBonusCard = parcel.readInt() != 0,
                authWithBindBonusCardStatus = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<DigitalChequesSuccessPage?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (authWithPhone) 1 else 0)
            dest.writeInt(if (authWithCreationBonusCard) 1 else 0)
            dest.writeInt(if (authWithEnterBonusCard) 1 else 0)
            dest.writeInt(if (authWithBindBonusCardStatus) 1 else 0)
        }
    }

    /**
     * Unlike the other Bundle-carrying cases, params here is non-null.
     */
    data class GiftCard(
        val isBuyNow: Boolean,
        val params: Bundle
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<GiftCard> {
            /**
             * The !! on readBundle holds for anything written by this class's writeToParcel,
             * because params cannot be null in the constructor.
             */
            override fun createFromParcel(parcel: Parcel) = GiftCard(
                isBuyNow = parcel.readInt() != 0,
                params = parcel.readBundle(GiftCard::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<GiftCard?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isBuyNow) 1 else 0)
            dest.writeBundle(params)
        }
    }

    /**
     * A payload-free singleton. Its creator discards the placeholder int and returns LoginInCart.
     */
    object LoginInCart : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<LoginInCart> = object : Parcelable.Creator<LoginInCart> {
            override fun createFromParcel(parcel: Parcel): LoginInCart {
                parcel.readInt()
                return AuthorizationReason.LoginInCart
            }

            override fun newArray(size: Int): Array<LoginInCart?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * A singleton that uses the same single-int placeholder encoding as the other object cases.
     */
    object MainScreenBonusCard : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<MainScreenBonusCard> = object : Parcelable.Creator<MainScreenBonusCard> {
            override fun createFromParcel(parcel: Parcel): MainScreenBonusCard {
                parcel.readInt()
                return AuthorizationReason.MainScreenBonusCard
            }

            override fun newArray(size: Int): Array<MainScreenBonusCard?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * key is required, while the other three values are optional and default to null.
     */
    data class MandatoryAuthorizationReason(
        val key: Key,
        val isEdit: Boolean? = null,
        val isFastCart: Boolean? = null,
        val deliveryMode: DeliverySelectionMode? = null
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<MandatoryAuthorizationReason> {

            /**
             * A nullable Boolean needs two ints: a presence marker and the value. Example: isEdit
             * = false is written as 1, 0. The marker 1 leads to else, where readInt returns 0 and
             * decodes to false. isEdit = null writes only 0.
             */
            override fun createFromParcel(parcel: Parcel) = MandatoryAuthorizationReason(
                key = Key.valueOf(parcel.readString()!!),
                isEdit = when {
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt() != 0
                },
                isFastCart = when {
                    parcel.readInt() == 0 -> null
                    else -> parcel.readInt() != 0
                },
                deliveryMode = when {
                    // When deliveryMode is present it is read as a name string, and
                    // DeliverySelectionMode.valueOf throws if that name is not a current constant.
                    parcel.readInt() == 0 -> null
                    else -> DeliverySelectionMode.valueOf(parcel.readString()!!)
                }
            )

            override fun newArray(size: Int): Array<MandatoryAuthorizationReason?> = arrayOfNulls(size)
        }

        /**
         * Although declared after the companion, Key is written by name in writeToParcel, so these
         * names are part of the parcel format.
         */
        enum class Key {
            RECIPIENT,
            CHECKOUT,
            SELECT_DELIVERY
        }

        override fun describeContents() = 0

        /**
         * The write order is key name, isEdit, isFastCart, then deliveryMode, and each optional
         * value is preceded by its marker. The creator reads in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key.name)
            when (isEdit) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(if (isEdit) 1 else 0)
                }
            }
            when (isFastCart) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(if (isFastCart) 1 else 0)
                }
            }
            when (deliveryMode) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeString(deliveryMode.name)
                }
            }
        }
    }

    /**
     * An abstract base that holds four auth flags. It implements none of the Parcelable members,
     * so each concrete subclass must provide writeToParcel, describeContents and a CREATOR. The
     * properties are open so that data class subclasses can override them as constructor
     * properties.
     */
    abstract class MultipleAuthNavigationOptions(
        open val authWithPhone: Boolean,
        open val authWithCreationBonusCard: Boolean,
        open val authWithEnterBonusCard: Boolean,
        open val authWithBindBonusCardStatus: Boolean
    ) : AuthorizationReason()

    /**
     * A singleton case. Its creator returns MyOrders unqualified, which is the same instance as
     * AuthorizationReason.MyOrders.
     */
    object MyOrders : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<MyOrders> = object : Parcelable.Creator<MyOrders> {
            override fun createFromParcel(parcel: Parcel): MyOrders {
                parcel.readInt()
                return MyOrders
            }

            override fun newArray(size: Int): Array<MyOrders?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * @property from откуда был совершён переход
     */
    class NewReviewEstimate(
        val selectedProductId: String?,
        val intitialVariantId: String?,
        val productId: String?,
        val from: String,
        val estimatedReviewId: String? = null,
        val estimatedValue: String? = null
    ) : AuthorizationReason() {
        /**
         * Six strings are written and read in a fixed order. All of them except from may be null,
         * because writeString and readString carry null; from is enforced with !!.
         */
        @Keep
        companion object CREATOR : Parcelable.Creator<NewReviewEstimate> {
            override fun createFromParcel(parcel: Parcel) = NewReviewEstimate(
                selectedProductId = parcel.readString(),
                intitialVariantId = parcel.readString(),
                productId = parcel.readString(),
                from = parcel.readString()!!,
                estimatedReviewId = parcel.readString(),
                estimatedValue = parcel.readString()
            )

            override fun newArray(size: Int): Array<NewReviewEstimate?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(selectedProductId)
            dest.writeString(intitialVariantId)
            dest.writeString(productId)
            dest.writeString(from)
            dest.writeString(estimatedReviewId)
            dest.writeString(estimatedValue)
        }
    }

    /**
     * A plain class with one required id, so equals compares references rather than orderId.
     */
    class OrderStatus(
        val orderId: String
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<OrderStatus> {
            override fun createFromParcel(parcel: Parcel) = OrderStatus(
                orderId = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<OrderStatus?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderId)
        }
    }

    /**
     * A singleton case with no fields of its own beyond the placeholder int.
     */
    object PersonalPromocode : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPromocode> = object : Parcelable.Creator<PersonalPromocode> {
            override fun createFromParcel(parcel: Parcel): PersonalPromocode {
                parcel.readInt()
                return AuthorizationReason.PersonalPromocode
            }

            override fun newArray(size: Int): Array<PersonalPromocode?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * The only payload is the Key name, so the constants CREATE and LIST are part of the stored
     * format.
     */
    data class PetProfile(
        val key: Key
    ) : AuthorizationReason() {

        enum class Key {
            CREATE,
            LIST,
        }

        @Keep
        companion object CREATOR : Parcelable.Creator<PetProfile> {
            override fun createFromParcel(parcel: Parcel): PetProfile = PetProfile(
                key = Key.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<PetProfile?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key.name)
        }
    }

    /**
     * Both strings are required. The write order is title then id, and the creator reads them back
     * in that order.
     */
    data class ProductAvailabilityNotification(
        val productTitle: String,
        val productId: String
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<ProductAvailabilityNotification> {
            override fun createFromParcel(parcel: Parcel) = ProductAvailabilityNotification(
                productTitle = parcel.readString()!!,
                productId = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ProductAvailabilityNotification?> =
                arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productTitle)
            dest.writeString(productId)
        }
    }

    /**
     * A payload-free singleton. Its creator returns Promocoins directly after discarding the
     * placeholder.
     */
    object Promocoins : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<Promocoins> = object : Parcelable.Creator<Promocoins> {
            override fun createFromParcel(parcel: Parcel): Promocoins {
                parcel.readInt()
                return Promocoins
            }

            override fun newArray(size: Int): Array<Promocoins?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Both nested Parcelables are required. Each is written with its class name so readParcelable
     * can pick its creator.
     */
    data class QuestionWithSubscribe(
        val question: Question,
        val product: ReviewProduct
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<QuestionWithSubscribe> {
            override fun createFromParcel(parcel: Parcel) = QuestionWithSubscribe(
                question = parcel.readParcelable(QuestionWithSubscribe::class.java.classLoader)!!,
                product = parcel.readParcelable(QuestionWithSubscribe::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<QuestionWithSubscribe?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(question, flags)
            dest.writeParcelable(product, flags)
        }
    }

    /**
     * A plain class whose alias must be non-null when read back.
     */
    class RaffleBattlePassScreen(
        /**
         * Название раффла, с которого мы хотим перейти на страниую розыгрышей
         */
        val alias: String
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<RaffleBattlePassScreen> {
            override fun createFromParcel(parcel: Parcel) = RaffleBattlePassScreen(
                alias = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<RaffleBattlePassScreen?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(alias)
        }
    }

    /**
     * Has the same layout as DeepLink: a required key string followed by a nullable Bundle.
     * KEY_PRODUCT is the only key constant declared here.
     */
    data class Services(
        val key: String,
        val params: Bundle? = null
    ) : AuthorizationReason() {

        @Keep
        companion object CREATOR : Parcelable.Creator<Services> {
            const val KEY_PRODUCT = "KEY_PRODUCT"

            override fun createFromParcel(parcel: Parcel) = Services(
                key = parcel.readString()!!,
                params = parcel.readBundle(Services::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeBundle(params)
        }
    }

    /**
     * A singleton case. Its parcel form is the single placeholder int.
     */
    object SuccessPage : AuthorizationReason() {
        @Keep
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessPage> = object : Parcelable.Creator<SuccessPage> {
            override fun createFromParcel(parcel: Parcel): SuccessPage {
                parcel.readInt()
                return AuthorizationReason.SuccessPage
            }

            override fun newArray(size: Int): Array<SuccessPage?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * Carries two nested Parcelables, both required on read. They must be written and read in the
     * same order, args first.
     */
    data class WriteAnswer(
        val writeProductQuestionArgs: WriteProductQuestionArgs,
        val navigateWithCheckCanAuthData: NavigateWithCheckCanAuthData
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<WriteAnswer> {
            override fun createFromParcel(parcel: Parcel) = WriteAnswer(
                writeProductQuestionArgs = parcel.readParcelable(WriteAnswer::class.java.classLoader)!!,
                navigateWithCheckCanAuthData = parcel.readParcelable(WriteAnswer::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<WriteAnswer?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(writeProductQuestionArgs, flags)
            dest.writeParcelable(navigateWithCheckCanAuthData, flags)
        }
    }

    /**
     * A single flag that defaults to false. It is encoded as 1 or 0, and any non-zero value reads
     * back as true.
     */
    data class WriteNewReview(
        val isProductPageScreen: Boolean = false
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<WriteNewReview> {
            override fun createFromParcel(parcel: Parcel) = WriteNewReview(
                isProductPageScreen = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<WriteNewReview?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isProductPageScreen) 1 else 0)
        }
    }

    /**
     * The whole payload is one required nested Parcelable, written with its class name.
     */
    data class WriteProductQuestion(
        val navArgs: WriteProductQuestionArgs
    ) : AuthorizationReason() {
        @Keep
        companion object CREATOR : Parcelable.Creator<WriteProductQuestion> {
            override fun createFromParcel(parcel: Parcel) = WriteProductQuestion(
                navArgs = parcel.readParcelable(WriteProductQuestion::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<WriteProductQuestion?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(navArgs, flags)
        }
    }
}
