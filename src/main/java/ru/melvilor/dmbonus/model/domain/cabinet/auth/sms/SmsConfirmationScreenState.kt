package ru.melvilor.dmbonus.model.domain.cabinet.auth.sms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the chosen flow can travel in a Bundle. Only ChangePhoneNumber carries data: the
 * phone number.
 */
sealed class SmsConfirmationScreenState : Parcelable {

    /**
     * Авторизация по вводу номера телефона
     */
    @Parcelize
    object Auth : SmsConfirmationScreenState()

    /**
     * Авторизация по проверке соцсети и ввода номера телефона
     */
    @Parcelize
    object SocialAuth : SmsConfirmationScreenState()

    /**
     * Смена номера телефона через настройки профиля
     */
    @Parcelize
    data class ChangePhoneNumber(
        val phoneNumber: String,
    ) : SmsConfirmationScreenState()

}
