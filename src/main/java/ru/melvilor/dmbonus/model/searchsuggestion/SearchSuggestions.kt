/*
 * Holds a flat list of search suggestions and parcels it as a count followed by each suggestion
 * written inline. CREATOR reads it back in the same order.
 */
package ru.melvilor.dmbonus.model.searchsuggestion

import android.os.Parcel
import android.os.Parcelable

data class SearchSuggestions(

    val suggestions: List<SearchSuggestion>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(suggestions.size)
        for (suggestion in suggestions) {
            suggestion.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchSuggestions> {
        override fun createFromParcel(parcel: Parcel): SearchSuggestions {
            val size = parcel.readInt()
            // The count read first sets the list capacity and the number of loop passes. An empty
            // list round-trips as a single 0.
            val list = ArrayList<SearchSuggestion>(size)
            repeat(size) { list.add(SearchSuggestion.CREATOR.createFromParcel(parcel)) }
            return SearchSuggestions(list)
        }
        override fun newArray(size: Int) = arrayOfNulls<SearchSuggestions>(size)
    }
}
