package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.Period
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.StoreData

/**
 * Variant (offer) model
 */
data class DeliveryTypeVariant(
    /**
     * Списание со склада
     */
    @SerializedName("stock_volume")
    val stockVolume: String?,
    /**
     * Магазин доставки
     */
    val storeId: String?,
    /**
     * Дата прихода
     */
    @SerializedName("date")
    val date: String,
    /**
     * Дата доставки
     */
    @SerializedName("delivery_date")
    val deliveryDate: String?,
    /**
     * Стоимость предложения
     */
    @SerializedName("price")
    val price: Price,
    /**
     * Период доставки
     */
    @SerializedName("period")
    val period: Period?,
    /**
     * Способ курьерской доставки
     */
    @SerializedName("courierMethod")
    val courierMethod: String?,
    /**
     * Методы онлайн оплаты используемые доставкой
     */
    @SerializedName("paymentMethods")
    var paymentMethods: List<PaymentMethod>?,
    /**
     * Товары в предложении
     */
    @SerializedName("items")
    val items: List<Goods>?,
    /**
     * Остатки по товару.
     */
    @SerializedName("availabilityInShopsList")
    val availabilityInShopsList: List<AvailabilityInShops>?,
    /**
     * Доступные магазины
     */
    @SerializedName("stores")
    val stores: List<StoreData>?
) : Parcelable {

    /**
     * Properties declared in the body are not parcelled and are left out of data-class equals,
     * hashCode, copy and toString, so after unparcelling they hold these defaults again.
     */
    var allGoods = false

    var allGoodsCount = 0

    var collectedGoodsCount = 0

    var isToday = false

    var isTomorrow = false

    var deliveryGlobalType: DeliveryGlobalType = DeliveryGlobalType.INSTORE

    var fullTitle: String = ""

    var shortTitle: String = ""

    var tomorrow: String = ""

    var dayMonth: String = ""

    var goodsCountFormatted: String = ""

    var deliveryPrice: String = ""

    var shortDeliveryPrice: String = ""

    /**
     * Defaults to the time this instance was created.
     */
    var deliveryDateDate: Date = Date()

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        Price.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Period.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readNullableList(PaymentMethod.CREATOR),
        parcel.readNullableList(Goods.CREATOR),
        parcel.readNullableList(AvailabilityInShops.CREATOR),
        parcel.readNullableList(StoreData.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockVolume)
        parcel.writeString(storeId)
        parcel.writeString(date)
        parcel.writeString(deliveryDate)
        price.writeToParcel(parcel, flags)
        // Presence flag read back by the constructor before Period is created; 0 means null.
        if (period == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            period.writeToParcel(parcel, flags)
        }
        parcel.writeString(courierMethod)
        parcel.writeNullableList(paymentMethods, flags)
        parcel.writeNullableList(items, flags)
        parcel.writeNullableList(availabilityInShopsList, flags)
        parcel.writeNullableList(stores, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTypeVariant> {
        override fun createFromParcel(parcel: Parcel): DeliveryTypeVariant {
            return DeliveryTypeVariant(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTypeVariant?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Reads a list written as a presence flag (0 for null), the size and then the items.
 */
private fun <T> Parcel.readNullableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    // A written empty list comes back as an empty ArrayList, not null.
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) { list.add(creator.createFromParcel(this)) }
    return list
}

/**
 * Writes a list as a presence flag (0 for null), the size and then the items.
 */
private fun <T : Parcelable> Parcel.writeNullableList(list: List<T>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * Получить данные о магазине по идентификатору, если в предложении есть в stores
 *
 * @param id - идентификатор магазина
 * @return данные о магазине
 */
fun DeliveryTypeVariant.getStoreData(id: String?): StoreData? = stores?.firstOrNull { it.id == id }

/**
 * Суммы всех товаров предложения и всех неотложенных товаров в корзине совпадают?
 *
 * @param basketStatus - текущий статус корзины
 * @return да/нет
 */
fun DeliveryTypeVariant.isAllItemsInVariant(basketStatus: BasketStatus): Boolean {
    // Items whose postponed is null count as active. Example: active quantities 2 and 1 plus a
    // postponed 4 give 3.
    val activeItemsCount: Int = basketStatus.items.filter { it.postponed != true }.sumOf { it.quantity }

    // Null items count as 0, so a basket with no active items matches a variant without items.
    val variantItemsCount: Int = items?.sumOf { it.quantity } ?: 0

    return activeItemsCount == variantItemsCount
}

/**
 * @return Sum of items qty in this delivery variant.
 */
fun DeliveryTypeVariant.variantItemsCount(): Int = items?.sumOf { it.quantity } ?: 0
