/*
 * Carries a nullable BigDecimal amount and a currency string through Android Parcels, writing and
 * reading the value before the currency.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class Cost(
		val value: BigDecimal?,
		val currency: String?
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// createFromParcel reads the fields in this same order, and a null value survives both
		// calls.
		dest.writeSerializable(value)
		dest.writeString(currency)
	}

	class Creator: Parcelable.Creator<Cost> {
		override fun createFromParcel(parcel: Parcel) = Cost(parcel.readSerializable() as BigDecimal?, parcel.readString())

		override fun newArray(size: Int) = arrayOfNulls<Cost?>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Cost> = Creator()
	}
}
