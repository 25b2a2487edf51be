/*
 * Parcelable argument holding a Question or Answer type. @Parcelize generates the Parcel code for
 * the class and both objects.
 */
package ru.melvilor.dmbonus.model.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessfullySentProductQuestionArgs(
    val type: Type
) : Parcelable {

    sealed interface Type : Parcelable {
        @Parcelize
        object Question : Type

        @Parcelize
        object Answer : Type
    }
}
