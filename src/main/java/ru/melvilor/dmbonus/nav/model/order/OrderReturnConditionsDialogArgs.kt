/*
 * Parcelable arguments for an order's return conditions dialog: a courier flag plus a list of
 * conditions, each pairing a condition kind with an availability flag. The kinds are singleton
 * Parcelables that write a placeholder int and always unparcel to their one shared instance, so
 * identity-based equality still holds after a round trip. The outer writer puts isCourier first,
 * then the list size, then each Condition inline without a class name, and CREATOR must read in
 * exactly that order.
 */
package ru.melvilor.dmbonus.nav.model.order

import android.os.Parcel
import android.os.Parcelable

data class OrderReturnConditionsDialogArgs(
    val conditions: List<Condition>,
    val isCourier: Boolean,
): Parcelable {

    /**
     * No-argument form: no conditions and not courier.
     */
    constructor(): this(emptyList(), false)

    /**
     * One row of the dialog. Its generated equals compares type by identity, which works because
     * each kind has only one instance.
     */
    data class Condition(
        val type: ConditionType,
        val isAvailable: Boolean
    ): Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
                override fun createFromParcel(parcel: Parcel): Condition = Condition(
                    type = parcel.readParcelable(Condition::class.java.classLoader)!!,
                    isAvailable = parcel.readInt() != 0,
                )

                override fun newArray(size: Int): Array<Condition?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(type, flags)
            dest.writeInt(if (isAvailable) 1 else 0)
        }
    }

    sealed interface ConditionType : Parcelable {
        /**
         * The private constructor and instance make this kind a singleton. No equals is defined,
         * so comparisons rely on there being one object.
         */
        class FittingAvailable private constructor() : ConditionType {
            companion object {
                @JvmField val instance = FittingAvailable()
                @JvmField val CREATOR: Parcelable.Creator<FittingAvailable> = object : Parcelable.Creator<FittingAvailable> {
                    override fun createFromParcel(parcel: Parcel): FittingAvailable {
                        // Consumes the 1 written by writeToParcel so the parcel position stays
                        // aligned for the fields that follow.
                        parcel.readInt()
                        return instance
                    }

                    override fun newArray(size: Int): Array<FittingAvailable?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        class PartialCheckoutAvailable private constructor() : ConditionType {
            companion object {
                @JvmField val instance = PartialCheckoutAvailable()
                @JvmField val CREATOR: Parcelable.Creator<PartialCheckoutAvailable> = object : Parcelable.Creator<PartialCheckoutAvailable> {
                    override fun createFromParcel(parcel: Parcel): PartialCheckoutAvailable {
                        parcel.readInt()
                        return instance
                    }

                    override fun newArray(size: Int): Array<PartialCheckoutAvailable?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        class RefundAvailable private constructor() : ConditionType {
            companion object {
                @JvmField val instance = RefundAvailable()
                @JvmField val CREATOR: Parcelable.Creator<RefundAvailable> = object : Parcelable.Creator<RefundAvailable> {
                    override fun createFromParcel(parcel: Parcel): RefundAvailable {
                        parcel.readInt()
                        return instance
                    }

                    override fun newArray(size: Int): Array<RefundAvailable?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderReturnConditionsDialogArgs> = object : Parcelable.Creator<OrderReturnConditionsDialogArgs> {
            override fun createFromParcel(parcel: Parcel): OrderReturnConditionsDialogArgs {
                // isCourier is read first, even though it is the second constructor argument, to
                // match writeToParcel.
                val isCourier = parcel.readInt() != 0
                val size = parcel.readInt()
                // The list is sized up front. A negative size read from a misaligned parcel makes
                // ArrayList throw IllegalArgumentException.
                val conditions = ArrayList<Condition>(size)
                for (i in 0 until size) {
                    // Read with Condition.CREATOR directly, because writeToParcel wrote each
                    // condition without a class name.
                    conditions.add(Condition.CREATOR.createFromParcel(parcel))
                }
                return OrderReturnConditionsDialogArgs(conditions, isCourier)
            }

            override fun newArray(size: Int): Array<OrderReturnConditionsDialogArgs?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the Java Boolean hash values 1231 and 1237. For example, isCourier true with an empty
     * list gives 1231 * 31 + 1 = 38162. equals stays the generated one and uses the same two
     * fields.
     */
    override fun hashCode(): Int = (if (isCourier) 1231 else 1237) * 31 + conditions.hashCode()

    override fun toString(): String = "OrderReturnConditionsDialogArgs(isCourier=$isCourier, conditions=$conditions)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCourier) 1 else 0)
        dest.writeInt(conditions.size)
        for (condition in conditions) {
            condition.writeToParcel(dest, flags)
        }
    }
}
