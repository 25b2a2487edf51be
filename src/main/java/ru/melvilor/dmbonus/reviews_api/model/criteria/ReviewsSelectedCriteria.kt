/*
 * Maps each chosen CriteriaModel to its selected string values and parcels that map by hand.
 * writeToParcel emits the entry count, then for each entry the key's own parcel form, the set size
 * and each string; the Parcel constructor reads them back in that same order, so both sides must
 * change together.
 */
package ru.melvilor.dmbonus.reviews_api.model.criteria

import android.os.Parcel
import android.os.Parcelable

data class ReviewsSelectedCriteria(

        var criteria: HashMap<CriteriaModel, Set<String>> = hashMapOf()

) : Parcelable {
    constructor(parcel: Parcel) : this() {
        val size = parcel.readInt()
        criteria = HashMap(size)

        repeat(size) {
            val key = CriteriaModel.CREATOR.createFromParcel(parcel)
            val set = mutableSetOf<String?>()

            // Reads the set size and then that many strings, so a set written as 2, "red", "blue"
            // returns with both values.
            repeat(parcel.readInt()) {
                set.add(parcel.readString())
            }

            // readString returns String?, so the set is built as nullable and cast without a
            // check.
            @Suppress("UNCHECKED_CAST")
            criteria[key] = set as Set<String>
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(criteria.size)

        criteria.forEach {
            it.key.writeToParcel(parcel, flags)
            parcel.writeInt(it.value.size)
            it.value.forEach { name -> parcel.writeString(name) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewsSelectedCriteria> {
        override fun createFromParcel(parcel: Parcel): ReviewsSelectedCriteria {
            return ReviewsSelectedCriteria(parcel)
        }

        override fun newArray(size: Int): Array<ReviewsSelectedCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
