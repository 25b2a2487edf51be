/*
 * Carries an optional can-answer value, an optional question and an optional review product
 * together through a Parcel. writeToParcel and createFromParcel must handle the three fields in
 * the same order, and each field is sent as a flag followed by its own parcel data when present.
 */
package ru.melvilor.dmbonus.domain.legacy.model.nav

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question

data class NavigateWithCheckCanAuthData(
    val canAnswer: CanAnswer?,
    val question: Question?,
    val reviewProduct: ReviewProduct?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigateWithCheckCanAuthData> =
            object : Parcelable.Creator<NavigateWithCheckCanAuthData> {
                // The fields are read in exactly the order writeToParcel writes them: canAnswer,
                // then question, then reviewProduct. Reordering either side would misalign every
                // later read.
                override fun createFromParcel(parcel: Parcel): NavigateWithCheckCanAuthData {
                    // Each nullable value is preceded by a presence flag (0 = null)
                    return NavigateWithCheckCanAuthData(
                        if (parcel.readInt() == 0) null else CanAnswer.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Question>().createFromParcel(parcel),
                        if (parcel.readInt() != 0) ReviewProduct.CREATOR.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<NavigateWithCheckCanAuthData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: if only reviewProduct is set, this writes 0, 0, 1 and then the product's three
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (canAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            canAnswer.writeToParcel(parcel, flags)
        }
        if (question == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            question.writeToParcel(parcel, flags)
        }
        if (reviewProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewProduct.writeToParcel(parcel, flags)
        }
    }
}
