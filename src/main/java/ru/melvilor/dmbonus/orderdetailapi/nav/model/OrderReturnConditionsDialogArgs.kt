/*
 * Packs the return-conditions dialog arguments, a courier flag and a list of typed availability
 * conditions, into a Parcel and back. The outer creator reads a count and hands each item to
 * Condition's creator, which reads its type through readParcelable. Every ConditionType therefore
 * needs its own CREATOR, and each of the three is a singleton whose parcel form is one placeholder
 * int.
 */
package ru.melvilor.dmbonus.orderdetailapi.nav.model

import android.os.Parcel
import android.os.Parcelable

data class OrderReturnConditionsDialogArgs(
    val isCourier: Boolean,
    val conditions: List<Condition>
) : Parcelable {

    /**
     * The no-argument form yields a non-courier args object with no conditions.
     */
    constructor() : this(false, emptyList())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For isCourier=true and two conditions, the parcel holds 1, then 2, then each condition's
     * type followed by its availability int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCourier) 1 else 0)
        // The list size is written first so the creator knows how many items to read
        dest.writeInt(conditions.size)
        // Items are written with writeToParcel directly rather than writeParcelable, so no class
        // name precedes them and the reader must call Condition.CREATOR itself.
        conditions.forEach { it.writeToParcel(dest, flags) }
    }

    data class Condition(
        val type: ConditionType,
        val isAvailable: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeParcelable stores the type's class name before its data, which is how
         * readParcelable later finds the matching singleton's CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(type, flags)
            dest.writeInt(if (isAvailable) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel): Condition {
                // The type is written from a non-null property, so the !! holds for parcels
                // produced by writeToParcel.
                return Condition(
                    parcel.readParcelable<ConditionType>(Condition::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Condition?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed interface ConditionType : Parcelable {
        object FittingAvailable : ConditionType {
            /**
             * JvmField exposes CREATOR as a static field on the object's class, which Android's
             * Parcelable lookup requires; without it readParcelable cannot find the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<FittingAvailable> = object : Parcelable.Creator<FittingAvailable> {
                override fun createFromParcel(parcel: Parcel): FittingAvailable {
                    // Consumes the placeholder int written by writeToParcel so the parcel position
                    // stays aligned for the next field, then returns the singleton.
                    parcel.readInt();
                    return FittingAvailable
                }

                override fun newArray(size: Int): Array<FittingAvailable?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A fixed placeholder; the value carries no information because the class name
                // written ahead of it already identifies the type.
                parcel.writeInt(1)
            }
        }

        object PartialCheckoutAvailable : ConditionType {
            @JvmField
            val CREATOR: Parcelable.Creator<PartialCheckoutAvailable> = object : Parcelable.Creator<PartialCheckoutAvailable> {
                override fun createFromParcel(parcel: Parcel): PartialCheckoutAvailable {
                    parcel.readInt();
                    return PartialCheckoutAvailable
                }

                override fun newArray(size: Int): Array<PartialCheckoutAvailable?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }

        object RefundAvailable : ConditionType {
            @JvmField
            val CREATOR: Parcelable.Creator<RefundAvailable> = object : Parcelable.Creator<RefundAvailable> {
                override fun createFromParcel(parcel: Parcel): RefundAvailable {
                    parcel.readInt();
                    return RefundAvailable
                }

                override fun newArray(size: Int): Array<RefundAvailable?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderReturnConditionsDialogArgs> {
        override fun createFromParcel(parcel: Parcel): OrderReturnConditionsDialogArgs {
            val isCourier = parcel.readInt() != 0
            val size = parcel.readInt()
            val conditions = ArrayList<Condition>(size)
            // Reads exactly as many conditions as were counted on write; a size of 0 gives an
            // empty list without reading further.
            repeat(size) { conditions.add(Condition.CREATOR.createFromParcel(parcel)) }
            return OrderReturnConditionsDialogArgs(
                isCourier,
                conditions
            )
        }

        override fun newArray(size: Int): Array<OrderReturnConditionsDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
