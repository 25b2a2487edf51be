/*
 * Bundles a link with a From value that names the flow which opened bank selection, and moves both
 * through an Android Parcel. The link is written first and From second, and createFromParcel reads
 * them back in that same order. From is a sealed set of three cases: two singleton objects that
 * carry no data, and OrderPayment, which wraps a PaymentOrderInfoModel. Each case has its own
 * CREATOR, and writeParcelable records the concrete class so readParcelable can pick the matching
 * one.
 */
package ru.melvilor.dmbonus.checkout.api.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel

data class BankSelectionPaymentArgs(
    val link: String,
    val from: From
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeParcelable(from, flags)
    }

    companion object CREATOR : Parcelable.Creator<BankSelectionPaymentArgs> {
        override fun createFromParcel(parcel: Parcel): BankSelectionPaymentArgs {
            // The casts turn a null read from the parcel into an exception instead of a null
            // property. This class's class loader is used to find the CREATOR of whichever From
            // case was written.
            return BankSelectionPaymentArgs(
                parcel.readString() as String,
                parcel.readParcelable<From>(BankSelectionPaymentArgs::class.java.classLoader) as From
            )
        }

        override fun newArray(size: Int): Array<BankSelectionPaymentArgs?> {
            return arrayOfNulls(size)
        }
    }

    sealed interface From : Parcelable {
        data object QuickPayBinding : From {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A placeholder int is written here and read back and discarded in
                // createFromParcel, so the parcel position stays in step. The same singleton
                // instance is always returned.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<QuickPayBinding> = object : Parcelable.Creator<QuickPayBinding> {
                override fun createFromParcel(parcel: Parcel): QuickPayBinding {
                    parcel.readInt()
                    return QuickPayBinding
                }

                override fun newArray(size: Int): Array<QuickPayBinding?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object EGiftPayment : From {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Same placeholder scheme as QuickPayBinding: one int out, one int read and
                // dropped, and the singleton is returned.
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<EGiftPayment> = object : Parcelable.Creator<EGiftPayment> {
                override fun createFromParcel(parcel: Parcel): EGiftPayment {
                    parcel.readInt()
                    return EGiftPayment
                }

                override fun newArray(size: Int): Array<EGiftPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class OrderPayment(
            val paymentOrderInfoModel: PaymentOrderInfoModel
        ) : From {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The nested model keeps its own parcel layout, and readParcelable on the other
                // side uses this class's loader to find its CREATOR.
                dest.writeParcelable(paymentOrderInfoModel, flags)
            }

            companion object CREATOR : Parcelable.Creator<OrderPayment> {
                override fun createFromParcel(parcel: Parcel): OrderPayment {
                    return OrderPayment(
                        parcel.readParcelable<PaymentOrderInfoModel>(
                            OrderPayment::class.java.classLoader
                        ) as PaymentOrderInfoModel
                    )
                }

                override fun newArray(size: Int): Array<OrderPayment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
