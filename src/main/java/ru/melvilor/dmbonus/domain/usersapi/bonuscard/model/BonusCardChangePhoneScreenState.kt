/*
 * Parcelable states of the screen that changes a bonus card's phone number. Every data case
 * carries the card number, the SMS check case also holds the new phone number, and NoProfileData
 * holds nothing.
 */
package ru.melvilor.dmbonus.domain.usersapi.bonuscard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BonusCardChangePhoneScreenState : Parcelable {

    @Parcelize
    data class CheckEmail(
        val bonusCardNumber: String
    ) : BonusCardChangePhoneScreenState()

    @Parcelize
    data class EnterNewPhone(
        val bonusCardNumber: String
    ) : BonusCardChangePhoneScreenState()

    @Parcelize
    data class CheckSmsConfirmationCodeForNewPhone(
        val bonusCardNumber: String,
        val newPhoneNumber: String
    ) : BonusCardChangePhoneScreenState()

    @Parcelize
    object NoProfileData : BonusCardChangePhoneScreenState()

}
