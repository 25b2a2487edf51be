package ru.melvilor.dmbonus.domain.usersapi.bonuscard

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.CheckEmailConfirmationCodeModel
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.SendEmailConfirmationCodeModel

interface BonusCardRepository {
    fun isBonusCardAuthorized(bonusCardNumber: String): Single<Boolean>
    fun sendEmailConfirmationCode(bonusCardNumber: String): Single<SendEmailConfirmationCodeModel>
    /**
     * A wrong code can arrive as isCodeCorrect false instead of as an error.
     */
    fun checkEmailConfirmationCode(bonusCardNumber: String, emailConfirmationCode: String): Single<CheckEmailConfirmationCodeModel>
    /**
     * Completable: success carries no data, and any failure arrives only through onError.
     */
    fun setPhoneNumber(phoneNumber: String, bonusCardNumber: String): Completable
    fun sendSmsCodeToPhone(phoneNumber: String): Completable
    fun confirmSmsCode(phoneNumber: String, smsCode: String): Completable
}
