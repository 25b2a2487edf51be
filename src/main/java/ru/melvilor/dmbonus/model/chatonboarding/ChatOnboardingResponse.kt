package ru.melvilor.dmbonus.model.chatonboarding

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable response whose texts default to null.
 */
class ChatOnboardingResponse : Parcelable {
    val texts: List<String>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly one int, and createFromParcel reads exactly one back, so the two methods
        // must stay in step.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<ChatOnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): ChatOnboardingResponse {
            parcel.readInt()
            return ChatOnboardingResponse()
        }

        override fun newArray(size: Int): Array<ChatOnboardingResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatOnboardingResponse> = Creator()
    }
}
