/*
 * Parcelable navigation argument that wraps one of two parcelable singleton kinds, Question or
 * Answer.
 */
package ru.melvilor.dmbonus.reviews_api.nav.model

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
