/*
 * Parcelable answer option where only text is required, while ids, the nextPageId link and two
 * picture strings default to null.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFeedbackPollAnswerOptionModel constructor(
    val id: String? = null,
    val rowId: String? = null,
    val nextPageId: String? = null,
    val text: String,
    val pictureEnabled: String? = null,
    val pictureDisabled: String? = null
) : Parcelable
