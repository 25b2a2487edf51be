/*
 * Describes an order sent for loyalty-card discount calculation as nested Gson-mapped types: the
 * order, its costs, and a total with a BigDecimal value and a currency. Each level is Parcelable
 * and writes a 0/1 flag before a nullable nested object, then delegates to that object's
 * writeToParcel. The matching CREATOR reads the flag and calls the nested createFromParcel, so
 * write and read order must match at every level.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Заказ для расчета скидки по карте лояльности
 *
 * @param code Код заказа
 * @param costs Стоимости заказа
 */
data class LoyaltyOrder(
    @SerializedName("code")
    val code: String?,
    @SerializedName("costs")
    val costs: Costs?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * writeString returns Unit, so also runs the costs block after the code is written and the
     * whole expression still yields the Unit that writeToParcel returns.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(code).also {
        if (costs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            costs.writeToParcel(dest, flags)
        }
    }

    data class Costs(
        @SerializedName("total")
        val total: Cost?
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (total == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                total.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Costs> {
            /**
             * Cost is read only when the flag is nonzero, so a null total consumes just the single
             * int flag.
             */
            override fun createFromParcel(parcel: Parcel) = Costs(
                total = if (parcel.readInt() == 0) null else Cost.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Costs?> = arrayOfNulls(size)
        }
    }

    data class Cost(
        @SerializedName("value")
        val value: BigDecimal?,
        @SerializedName("currency")
        val currency: String?
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            // BigDecimal goes through Java serialization, which keeps its exact value and scale,
            // and the reader casts it back to BigDecimal.
            writeSerializable(value)
            writeString(currency)
        }

        companion object CREATOR : Parcelable.Creator<Cost> {
            override fun createFromParcel(parcel: Parcel) = Cost(
                value = parcel.readSerializable() as BigDecimal?,
                currency = parcel.readString()
            )

            override fun newArray(size: Int): Array<Cost?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyOrder> {
        override fun createFromParcel(parcel: Parcel) = LoyaltyOrder(
            code = parcel.readString(),
            costs = if (parcel.readInt() == 0) null else Costs.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LoyaltyOrder?> = arrayOfNulls(size)
    }
}
