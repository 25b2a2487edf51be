/*
 * Carries one user's answer to a poll question: the question ID plus optional free text and
 * optional numeric marks. Equality, hashing and toString are written by hand over all three
 * fields. The parcel holds the question ID, then the marks list behind a presence flag, then the
 * text. createFromParcel must read in exactly that order, which differs from the constructor's
 * order.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UxpollsAnswerDto(
    /**
     * ID of question the user answered.
     */
    @SerializedName("question_id")
    val questionId: Int,

    @SerializedName("text")
    val text: String?,

    /**
     * Mark values chosen by the user.
     */
    @SerializedName("numeric")
    val numeric: List<Int>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UxpollsAnswerDto) return false
        if (questionId != other.questionId) return false
        if (numeric != other.numeric) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields as ((questionId * 31 + numeric hash) * 31) + text hash, with null
        // counting as 0; for questionId 2 and both fields null, the result is 62 * 31 = 1922.
        var result = questionId * 31
        result = (result + (numeric?.hashCode() ?: 0)) * 31
        return result + (text?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "UxpollsAnswerDto(questionId=$questionId, numeric=$numeric, text=$text)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(questionId)
            // presence flag, then size and items
            numeric?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeInt(it)
                }
            } ?: writeInt(0)
            writeString(text)
        }
    }

    companion object CREATOR : Parcelable.Creator<UxpollsAnswerDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsAnswerDto {
            val questionId = parcel.readInt()
            // A zero flag gives null, so an absent list and an empty list stay distinct: an empty
            // list is stored as flag 1 with size 0 and reads back empty.
            parcel.readInt().takeIf { it != 0 }?.let {
                val size = parcel.readInt()
                mutableListOf<Int>().also { list ->
                    for (i in 0 until size) {
                        list.add(parcel.readInt())
                    }
                }
            }.let {
                // The text is read only after the whole marks list, because writeToParcel writes
                // it last.
                return UxpollsAnswerDto(
                    questionId = questionId,
                    numeric = it,
                    text = parcel.readString()
                )
            }
        }

        override fun newArray(size: Int): Array<UxpollsAnswerDto?> {
            return arrayOfNulls(size)
        }
    }
}
