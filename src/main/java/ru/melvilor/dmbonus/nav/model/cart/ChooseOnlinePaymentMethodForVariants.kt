/*
 * Sealed, parcelable choice of which basket variants an online payment method applies to: all of
 * them, the online ones, or the one identified by an InternalId. The two singleton cases carry no
 * data, and each writes one placeholder int that its creator reads and discards before returning
 * the same object. The id case nests its InternalId as a parcelable.
 */
package ru.melvilor.dmbonus.nav.model.cart

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.basket.InternalId

sealed interface ChooseOnlinePaymentMethodForVariants: Parcelable {
    object ForAllVariants : ChooseOnlinePaymentMethodForVariants {
        override fun describeContents() = 0
        /**
         * The written 1 is only filler; reading it back in the creator keeps the parcel position
         * in step.
         */
        override fun writeToParcel(out: Parcel, i: Int) { out.writeInt(1) }

        class ForAllVariantsCreator : Parcelable.Creator<ForAllVariants> {
            override fun createFromParcel(parcel: Parcel): ForAllVariants {
                parcel.readInt()
                return ForAllVariants
            }
            override fun newArray(i: Int) = arrayOfNulls<ForAllVariants>(i)
        }
        @JvmField val CREATOR = ForAllVariantsCreator()
    }

    data class ForInternalId(val internalId: InternalId) : ChooseOnlinePaymentMethodForVariants {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, i: Int) { out.writeParcelable(internalId, i) }

        class ForInternalIdCreator : Parcelable.Creator<ForInternalId> {
            /**
             * Reads with this class's loader so the InternalId class can be resolved; the !!
             * throws if a null was stored.
             */
            override fun createFromParcel(parcel: Parcel) = ForInternalId(parcel.readParcelable(ForInternalId::class.java.classLoader)!!)
            override fun newArray(i: Int) = arrayOfNulls<ForInternalId>(i)
        }
        companion object { @JvmField val CREATOR = ForInternalIdCreator() }
    }

    object ForOnlineVariants : ChooseOnlinePaymentMethodForVariants {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, i: Int) { out.writeInt(1) }

        class ForOnlineVariantsCreator : Parcelable.Creator<ForOnlineVariants> {
            override fun createFromParcel(parcel: Parcel): ForOnlineVariants {
                parcel.readInt()
                return ForOnlineVariants
            }
            override fun newArray(i: Int) = arrayOfNulls<ForOnlineVariants>(i)
        }
        @JvmField val CREATOR = ForOnlineVariantsCreator()
    }
}
