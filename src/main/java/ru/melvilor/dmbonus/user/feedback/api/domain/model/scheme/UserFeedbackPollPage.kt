/*
 * Sealed parcelable contract giving every poll page a page id and proceed button text.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcelable

sealed interface UserFeedbackPollPage : Parcelable {

    val pageId: String
    val proceedButtonText: String
}
