/*
 * Closed set of parcelable modes for an SMS confirmation screen, passable through a Bundle.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SmsConfirmationScreenState : Parcelable {

    @Parcelize
    object Auth : SmsConfirmationScreenState()

    /**
     * The only mode that carries data, a non-null phoneNumber.
     */
    @Parcelize
    data class ChangePhoneNumber(val phoneNumber: String) : SmsConfirmationScreenState()

    @Parcelize
    object SocialAuth : SmsConfirmationScreenState()
}
