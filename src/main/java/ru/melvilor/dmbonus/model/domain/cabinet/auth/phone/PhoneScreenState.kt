/*
 * Parcelable sealed set of four phone screen modes, so the mode fits in a Bundle; only
 * AfterEmailAndPassword holds data, a phone suggestion that may be null.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.auth.phone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PhoneScreenState : Parcelable {
    @Parcelize
    object LoginAndRegistration : PhoneScreenState()

    @Parcelize
    object SocialLoginAndRegistration : PhoneScreenState()

    @Parcelize
    data class AfterEmailAndPassword(
        val suggestPhone: String?,
    ) : PhoneScreenState()

    @Parcelize
    object ChangePhoneNumber : PhoneScreenState()
}
