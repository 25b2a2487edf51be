/*
 * Describes the pay button as a string resource plus an optional image URL. Factories build the
 * card and Google Pay variants, and Parcelable is implemented by hand.
 */
package ru.tinkoff.dolyame.sdk.ui.model

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.domain.model.config.Config
import ru.tinkoff.dolyame.sdk.utils.ConfigImageUrls

data class PayButtonState(
    val text: Int,
    val imageUrl: String?
) : Parcelable {
    companion object {
        fun createCard() = PayButtonState(
            text = R.string.dolyame_pay,
            imageUrl = null,
        )

        fun createGPay(config: Config) = PayButtonState(
            text = R.string.dolyame_pay_gp,
            imageUrl = ConfigImageUrls.getImageUrl(config, "GooglePayButton"),
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<PayButtonState> {
            override fun createFromParcel(parcel: Parcel): PayButtonState {
                // The read order must match writeToParcel: the int text first, then the nullable
                // string.
                return PayButtonState(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<PayButtonState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(text)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }
}
