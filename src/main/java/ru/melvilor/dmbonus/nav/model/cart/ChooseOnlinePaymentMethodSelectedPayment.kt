/*
 * Sealed, parcelable record of the online payment picked so far, either None or CommonOnline. Both
 * cases are singletons that write one placeholder int. Their creators consume that int and return
 * the existing object, so identity and equality checks still hold after unparceling.
 */
package ru.melvilor.dmbonus.nav.model.cart

import android.os.Parcel
import android.os.Parcelable

sealed interface ChooseOnlinePaymentMethodSelectedPayment: Parcelable {
    object None : ChooseOnlinePaymentMethodSelectedPayment {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, i: Int) { out.writeInt(1) }

        class NoneSelectedPaymentCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }
            override fun newArray(i: Int) = arrayOfNulls<None>(i)
        }
        @JvmField val CREATOR = NoneSelectedPaymentCreator()
    }

    object CommonOnline : ChooseOnlinePaymentMethodSelectedPayment {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, i: Int) { out.writeInt(1) }

        class CommonOnlineSelectedPaymentCreator : Parcelable.Creator<CommonOnline> {
            override fun createFromParcel(parcel: Parcel): CommonOnline {
                parcel.readInt()
                return CommonOnline
            }
            override fun newArray(i: Int) = arrayOfNulls<CommonOnline>(i)
        }
        @JvmField val CREATOR = CommonOnlineSelectedPaymentCreator()
    }
}
