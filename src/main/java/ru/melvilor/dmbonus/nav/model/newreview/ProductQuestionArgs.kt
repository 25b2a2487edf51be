/*
 * Describes a single product question as a Parcelable argument. One variant holds ids with an
 * optional answer permission. The other holds the full question and product, plus optional
 * reaction and subscription state. Both expose questionId and productId, and ByQuestion derives
 * them from its question and product. Each writeToParcel lays fields out in a fixed order that its
 * CREATOR reads back in exactly the same order, so adding or reordering a field means changing
 * both sides together.
 */
package ru.melvilor.dmbonus.nav.model.newreview

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question

sealed interface ProductQuestionArgs : Parcelable {
    val questionId: String
    val productId: String

    class ByQuestionId(
        override val questionId: String,
        override val productId: String,
        val canAnswer: CanAnswer?
    ) : ProductQuestionArgs {

        /**
         * Equality and hash cover all three fields, including the optional canAnswer, so two
         * arguments with the same ids but different permissions are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByQuestionId) return false

            if (questionId != other.questionId) return false
            if (productId != other.productId) return false
            if (canAnswer != other.canAnswer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = questionId.hashCode()
            result = 31 * result + productId.hashCode()
            result = 31 * result + (canAnswer?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ByQuestionId(questionId=$questionId, productId=$productId, canAnswer=$canAnswer)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(questionId)
            out.writeString(productId)
            // canAnswer may be null; writeParcelable and readParcelable carry the null through, so
            // no presence flag is needed here.
            out.writeParcelable(canAnswer, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByQuestionId> {
                override fun createFromParcel(parcel: Parcel): ByQuestionId {
                    // Both ids must be non-null in the parcel; writeToParcel always writes them
                    // because they are non-null properties.
                    return ByQuestionId(
                        questionId = parcel.readString()!!,
                        productId = parcel.readString()!!,
                        canAnswer = parcel.readParcelable(ByQuestionId::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<ByQuestionId?> = arrayOfNulls(size)
            }
        }
    }

    class ByQuestion(
        val question: Question,
        val product: ReviewProduct,
        val reactionAnswerId: Long? = null,
        val reactionQuestionId: String? = null,
        val currentCustomerReaction: CustomerLike? = null,
        val subscribed: Boolean? = null,
        val canAnswer: CanAnswer? = null,
    ) : ProductQuestionArgs {

        /**
         * A null question id falls back to 0 and becomes "0"; an id of 42 becomes "42".
         */
        override val questionId: String = (question.questionId ?: 0).toString()

        override val productId: String = product.productId

        /**
         * Compares every constructor field; the derived questionId and productId are left out
         * because they come from question and product.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ByQuestion) return false

            if (question != other.question) return false
            if (product != other.product) return false
            if (reactionAnswerId != other.reactionAnswerId) return false
            if (reactionQuestionId != other.reactionQuestionId) return false
            if (currentCustomerReaction != other.currentCustomerReaction) return false
            if (subscribed != other.subscribed) return false
            if (canAnswer != other.canAnswer) return false

            return true
        }

        override fun hashCode(): Int {
            var result = question.hashCode()
            result = 31 * result + product.hashCode()
            result = 31 * result + (reactionAnswerId?.hashCode() ?: 0)
            result = 31 * result + (reactionQuestionId?.hashCode() ?: 0)
            result = 31 * result + (currentCustomerReaction?.hashCode() ?: 0)
            result = 31 * result + (subscribed?.hashCode() ?: 0)
            result = 31 * result + (canAnswer?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ByQuestion(question=$question, product=$product, reactionAnswerId=$reactionAnswerId, reactionQuestionId=$reactionQuestionId, currentCustomerReaction=$currentCustomerReaction, subscribed=$subscribed, canAnswer=$canAnswer)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(question, flags)
            out.writeParcelable(product, flags)
            // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
            if (reactionAnswerId == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // For reactionAnswerId 7 this writes 1 then 7L; for null only 0 is written, and
                // the reader checks the flag before reading the long.
                out.writeLong(reactionAnswerId)
            }
            // writeString accepts null directly, so this field needs no presence flag.
            out.writeString(reactionQuestionId)
            if (currentCustomerReaction == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The reaction is stored by enum name and restored with valueOf, so renaming a
                // constant breaks reading parcels written before the rename.
                out.writeString(currentCustomerReaction.name)
            }
            if (subscribed == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // subscribed = false writes 1 then 0, which the reader maps back to false; null
                // writes 0 alone and reads back as null.
                out.writeInt(if (subscribed) 1 else 0)
            }
            out.writeParcelable(canAnswer, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ByQuestion> {
                override fun createFromParcel(parcel: Parcel): ByQuestion {
                    return ByQuestion(
                        question = parcel.readParcelable(ByQuestion::class.java.classLoader)!!,
                        product = parcel.readParcelable(ByQuestion::class.java.classLoader)!!,
                        reactionAnswerId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        reactionQuestionId = parcel.readString(),
                        currentCustomerReaction = if (parcel.readInt() == 0) null else CustomerLike.valueOf(parcel.readString()!!),
                        subscribed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        canAnswer = parcel.readParcelable(ByQuestion::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<ByQuestion?> = arrayOfNulls(size)
            }
        }
    }
}
