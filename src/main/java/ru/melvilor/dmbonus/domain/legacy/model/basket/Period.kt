/*
 * Holds a code and a from/to string pair that Gson fills through the serialized names, and passes
 * it between Android components as a Parcelable. The parcel layout is an int flag, then the code
 * only when the flag is not 0, then from, then to; the reading constructor and writeToParcel must
 * keep this same order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.basket

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Period(
    @SerializedName("code") val code: Int? = null,
	@SerializedName("from") val from: String? = null,
	@SerializedName("to") val to: String? = null
) : Parcelable {
    /**
     * A flag of 0 yields a null code without reading further, so code 5 is written as 1 then 5,
     * and a null code as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<Period> {

			override fun createFromParcel(parcel: Parcel): Period {
				return Period(parcel)
			}

			override fun newArray(size: Int): Array<Period?> {
				return arrayOfNulls(size)
			}
		}
	}

}
