package ru.melvilor.dmbonus.model.chatonboarding

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable response whose texts default to null.
 */
class ChatOnboardingResponse : Parcelable {
    var texts: List<String>? = null
        private set

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int followed by the texts, and createFromParcel reads them back in the same
        // order, so the two methods must stay in step.
        dest.writeInt(1)
        dest.writeStringList(texts)
    }

    class Creator : Parcelable.Creator<ChatOnboardingResponse> {
        override fun createFromParcel(parcel: Parcel): ChatOnboardingResponse {
            parcel.readInt()
            return ChatOnboardingResponse().apply { texts = parcel.createStringArrayList() }
        }

        override fun newArray(size: Int): Array<ChatOnboardingResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatOnboardingResponse> = Creator()
    }
}
