/*
 * Wraps one group of search suggestions under the Gson key "list" and parcels it as a size
 * followed by each suggestion's fields, written inline.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdsSuggestions(

    @SerializedName("list") val list: List<SearchSuggestion>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No presence flag comes before the size, because list is non-null. CREATOR therefore
        // expects the count as the very first int.
        dest.writeInt(list.size)
        for (suggestion in list) {
            suggestion.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdsSuggestions> {
        override fun createFromParcel(parcel: Parcel): AdsSuggestions {
            val size = parcel.readInt()
            val list = ArrayList<SearchSuggestion>(size)
            // Suggestions are read with SearchSuggestion.CREATOR to match the direct writeToParcel
            // calls above.
            repeat(size) { list.add(SearchSuggestion.CREATOR.createFromParcel(parcel)) }
            return AdsSuggestions(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<AdsSuggestions>(size)
    }
}
