/*
 * Holds the write-review form's rating, three texts, anonymity flag and validation errors, and
 * saves and restores them through an Android Parcel. writeToParcel and createFromParcel must use
 * the same field order. That order is a presence flag and optional rating, the three strings, the
 * anonymity int, and then a count followed by that many errors.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3.state

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMapper

data class WriteReviewScreenState(
    val rating: Float? = null,
    val generalImpression: String = "",
    val strengths: String = "",
    val weaknesses: String = "",
    val isAnonymous: Boolean = false,
    val validationErrors: Set<WriteReviewMapper.ValidationError> = linkedSetOf(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null rating writes only the 0 flag; the reader reads a float only after a nonzero
        // flag, so both sides stay aligned.
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(rating)
        }
        dest.writeString(generalImpression)
        dest.writeString(strengths)
        dest.writeString(weaknesses)
        dest.writeInt(if (isAnonymous) 1 else 0)
        dest.writeInt(validationErrors.size)
        validationErrors.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WriteReviewScreenState> {

        override fun createFromParcel(parcel: Parcel): WriteReviewScreenState =
                WriteReviewScreenState(
                        rating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        generalImpression = parcel.readString()!!,
                        strengths = parcel.readString()!!,
                        weaknesses = parcel.readString()!!,
                        isAnonymous = parcel.readInt() != 0,
                        validationErrors = linkedSetOf<WriteReviewMapper.ValidationError>().also {
                            // The linked set keeps the errors in the order they were written, and
                            // any duplicates collapse into one entry.
                            repeat(parcel.readInt()) { index -> it += parcel.readParcelable<WriteReviewMapper.ValidationError>(WriteReviewScreenState::class.java.classLoader) }
                        },
                )

        override fun newArray(size: Int): Array<WriteReviewScreenState?> {
            return arrayOfNulls(size)
        }
    }
}
