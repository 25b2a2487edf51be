/*
 * Parcelable target of a report, which is a review, a question or an answer, each given only by
 * its id.
 */
package ru.melvilor.dmbonus.reviews_api.nav.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ReviewReportArgs : Parcelable {

    @Parcelize
    data class ByReview(val id: String) : ReviewReportArgs

    @Parcelize
    data class ByQuestion(val id: String) : ReviewReportArgs

    @Parcelize
    data class ByAnswer(val id: String) : ReviewReportArgs
}
