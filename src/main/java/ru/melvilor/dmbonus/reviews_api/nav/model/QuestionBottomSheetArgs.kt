/*
 * Parcelable arguments for the bottom sheet of a question or an answer; each variant carries an id
 * and whether the current customer wrote it.
 */
package ru.melvilor.dmbonus.reviews_api.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface QuestionBottomSheetArgs : Parcelable {

    val isCurrentCustomerAuthor: Boolean

    @Parcelize
    data class ByQuestion(
        val id: String,
        override val isCurrentCustomerAuthor: Boolean,
        val productId: String
    ) : QuestionBottomSheetArgs

    /**
     * Unlike ByQuestion, this variant carries no productId.
     */
    @Parcelize
    data class ByAnswer(
        val id: String,
        override val isCurrentCustomerAuthor: Boolean
    ) : QuestionBottomSheetArgs
}
