/*
 * Models the bonus card phone-change screen as a closed set of Parcelable states, so a `when` over
 * them can be exhaustive and the current state can go into a Bundle.
 */
package ru.melvilor.dmbonus.model.domain.cart.bonuscardchangephone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BonusCardChangePhoneScreenState : Parcelable {

    @Parcelize
    object NoProfileData : BonusCardChangePhoneScreenState()

    @Parcelize
    data class CheckEmail(
        val bonusCardNumber: String
    ) : BonusCardChangePhoneScreenState()

    @Parcelize
    data class EnterNewPhone(
        val bonusCardNumber: String
    ) : BonusCardChangePhoneScreenState()

    /**
     * The only state that also carries the entered new phone number.
     */
    @Parcelize
    data class CheckSmsConfirmationCodeForNewPhone(
        val bonusCardNumber: String,
        val newPhoneNumber: String
    ) : BonusCardChangePhoneScreenState()
}
