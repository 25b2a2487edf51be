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
    fun setPhoneNumberForBonusCard(phoneNumber: String, bonusCardNumber: String): Completable
    /** The exchange code from a push goes with the request when there is one. */
    fun sendSmsConfirmationCode(phoneNumber: String, exchangeCode: String?): Completable
    fun checkSmsConfirmationCode(phoneNumber: String, smsCode: String): Completable
    /** Asks for the exchange code that a push then brings. */
    fun registerExchangeCode(): Completable
}
