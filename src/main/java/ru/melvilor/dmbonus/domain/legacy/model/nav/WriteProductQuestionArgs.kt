/*
 * Bundles a product with a Type that is either a Question, keyed by product id, or an Answer,
 * keyed by a question id and its text. The outer writeToParcel writes the product inline and then
 * the type through writeParcelable. writeParcelable also records the concrete class, so
 * createFromParcel can get back a Question or an Answer. Both sides must keep the
 * product-then-type order.
 */
package ru.melvilor.dmbonus.domain.legacy.model.nav

import android.os.Parcel
import android.os.Parcelable

data class WriteProductQuestionArgs(val product: ReviewProduct, val type: Type) : Parcelable {
    interface Type : Parcelable {
        data class Question(val productId: String) : Type {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question> {
                    override fun createFromParcel(parcel: Parcel): Question {
                        return Question(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Question?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(productId)
            }
        }

        data class Answer(val questionId: Long, val question: String) : Type {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                    override fun createFromParcel(parcel: Parcel): Answer {
                        return Answer(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Answer?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The long is written before the string, matching the readLong then readString order
             * in createFromParcel. For example, questionId 42 and "Size?" come back unchanged only
             * in that order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(questionId)
                parcel.writeString(question)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteProductQuestionArgs> = object : Parcelable.Creator<WriteProductQuestionArgs> {
            override fun createFromParcel(parcel: Parcel): WriteProductQuestionArgs {
                return WriteProductQuestionArgs(
                    ReviewProduct.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Type>(WriteProductQuestionArgs::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<WriteProductQuestionArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The product is written without a presence flag or class name because it is non-null and
        // its creator is known.
        product.writeToParcel(parcel, flags)
        parcel.writeParcelable(type, flags)
    }
}
