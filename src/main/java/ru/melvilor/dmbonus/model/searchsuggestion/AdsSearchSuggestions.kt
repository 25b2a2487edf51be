/*
 * Holds the ad suggestion groups that Gson reads from the "suggestion_ads" key, and carries them
 * across Parcel boundaries. writeToParcel writes a presence flag, then a count, then each group's
 * fields. CREATOR reads the same sequence back in the same order. The two sides must stay in step,
 * or every later value in the parcel is misread.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdsSearchSuggestions(

    @SerializedName("suggestion_ads") val suggestionsAds: List<AdsSuggestions>? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (suggestionsAds == null) {
            dest.writeInt(0)
        } else {
            // 1 marks a present list, followed by its size and the items
            dest.writeInt(1)
            dest.writeInt(suggestionsAds.size)
            // Each group is written through its own writeToParcel, not writeParcelable, so no
            // class name goes into the stream. The reader therefore calls AdsSuggestions.CREATOR
            // directly.
            for (suggestions in suggestionsAds) {
                suggestions.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AdsSearchSuggestions> {
        override fun createFromParcel(parcel: Parcel): AdsSearchSuggestions {
            // A 0 flag gives back null. This keeps null apart from an empty list after a round
            // trip, because an empty list is written as 1 followed by 0.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<AdsSuggestions>(size)
                repeat(size) { items.add(AdsSuggestions.CREATOR.createFromParcel(parcel)) }
                items
            }
            return AdsSearchSuggestions(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<AdsSearchSuggestions>(size)
    }
}
