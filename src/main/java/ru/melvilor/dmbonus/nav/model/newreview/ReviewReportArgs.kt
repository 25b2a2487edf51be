/*
 * Navigation arguments that name what a review report targets: a question, an answer or a review,
 * each identified only by a String id. Each of the three data classes writes that one string and
 * rebuilds itself from it through its own CREATOR. The sealed interface declares no CREATOR, so
 * reading a value back goes through the concrete subtype.
 */
package ru.melvilor.dmbonus.nav.model.newreview

import android.os.Parcel
import android.os.Parcelable

sealed interface ReviewReportArgs : Parcelable {
    val id: String
    data class ByQuestion(override val id: String) : ReviewReportArgs, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ByQuestion> = object : Parcelable.Creator<ByQuestion> {
                // The !! turns a null string read from the parcel into an exception instead of a
                // null id.
                override fun createFromParcel(parcel: Parcel): ByQuestion = ByQuestion(parcel.readString()!!)
                override fun newArray(size: Int): Array<ByQuestion?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }
    }

    /**
     * Same one-string layout as ByQuestion; the separate classes let a receiver tell the targets
     * apart by type while they share the id property.
     */
    data class ByAnswer(override val id: String) : ReviewReportArgs, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ByAnswer> = object : Parcelable.Creator<ByAnswer> {
                override fun createFromParcel(parcel: Parcel): ByAnswer = ByAnswer(parcel.readString()!!)
                override fun newArray(size: Int): Array<ByAnswer?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }
    }

    data class ByReview(override val id: String) : ReviewReportArgs, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ByReview> = object : Parcelable.Creator<ByReview> {
                override fun createFromParcel(parcel: Parcel): ByReview = ByReview(parcel.readString()!!)
                override fun newArray(size: Int): Array<ByReview?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }
    }
}
