/*
 * Describes what a question bottom sheet acts on: a question, which also carries its product id,
 * or an answer. Both variants share an id and a flag telling whether the current customer is the
 * author. Each writes its fields in a fixed order that its CREATOR reads back identically, with
 * the boolean stored as an int.
 */
package ru.melvilor.dmbonus.nav.model.newreview

import android.os.Parcel
import android.os.Parcelable

sealed interface QuestionBottomSheetArgs : Parcelable {
    val id: String
    val isCurrentCustomerAuthor: Boolean

    class ByQuestion(
        override val id: String,
        override val isCurrentCustomerAuthor: Boolean,
        val productId: String,
    ) : QuestionBottomSheetArgs {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByQuestion) return false

            if (id != other.id) return false
            if (isCurrentCustomerAuthor != other.isCurrentCustomerAuthor) return false
            // Two ByQuestion values with the same id but different products are not equal.
            if (productId != other.productId) return false

            return true
        }
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isCurrentCustomerAuthor.hashCode()
            result = 31 * result + productId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ByQuestion(id=$id, isCurrentCustomerAuthor=$isCurrentCustomerAuthor, productId=$productId)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            // true is written as 1 and false as 0; the reader treats any non-zero int as true.
            out.writeInt(if (isCurrentCustomerAuthor) 1 else 0)
            // productId is written after the flag, so createFromParcel must read it third.
            out.writeString(productId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByQuestion> {
                override fun createFromParcel(parcel: Parcel): ByQuestion {
                    return ByQuestion(
                        id = parcel.readString()!!,
                        isCurrentCustomerAuthor = parcel.readInt() != 0,
                        productId = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<ByQuestion?> = arrayOfNulls(size)
            }
        }
    }

    class ByAnswer(
        override val id: String,
        override val isCurrentCustomerAuthor: Boolean,
    ) : QuestionBottomSheetArgs {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByAnswer) return false

            // Only id and the author flag decide equality here. A ByAnswer is never equal to a
            // ByQuestion with the same values, because the type check comes first.
            if (id != other.id) return false
            if (isCurrentCustomerAuthor != other.isCurrentCustomerAuthor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isCurrentCustomerAuthor.hashCode()
            return result
        }

        override fun toString(): String {
            return "ByAnswer(id=$id, isCurrentCustomerAuthor=$isCurrentCustomerAuthor)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only two values go into the parcel here, so this layout differs from ByQuestion and must
         * be read with this variant's CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isCurrentCustomerAuthor) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByAnswer> {
                override fun createFromParcel(parcel: Parcel): ByAnswer {
                    return ByAnswer(
                        id = parcel.readString()!!,
                        isCurrentCustomerAuthor = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<ByAnswer?> = arrayOfNulls(size)
            }
        }
    }
}
