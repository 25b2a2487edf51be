/*
 * Closed set of parcelable phone-screen modes, so any mode can be passed through a Bundle or saved
 * state.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PhoneScreenState : Parcelable {

    @Parcelize
    object LoginAndRegistration : PhoneScreenState()

    /**
     * The only mode that carries data, and suggestPhone may be null.
     */
    @Parcelize
    data class AfterEmailAndPassword(val suggestPhone: String?) : PhoneScreenState()

    @Parcelize
    object ChangePhoneNumber : PhoneScreenState()

    @Parcelize
    object SocialLoginAndRegistration : PhoneScreenState()
}
