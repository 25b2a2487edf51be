/*
 * Wraps the bonus-cards API for the card's email and phone confirmation. Every call except the
 * authorization check first fetches the CSRF token and passes it to the request. The email request
 * and both code checks turn HTTP failures into the domain exceptions their callers receive.
 */
package ru.melvilor.dmbonus.data.bonuscard

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.BonusCardRepository
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.CheckEmailConfirmationCodeModel
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.SendEmailConfirmationCodeModel
import ru.melvilor.dmbonus.model.error.ConfirmEmailCodeException
import ru.melvilor.dmbonus.model.error.ConfirmSmsCodeException
import ru.melvilor.dmbonus.model.error.SendEmailForBonusCardException
import ru.melvilor.dmbonus.model.transport.bonuscard.CheckEmailConfirmationCodeRequest
import ru.melvilor.dmbonus.model.transport.bonuscard.SetPhoneNumberRequest
import ru.melvilor.dmbonus.network.bonuscards.BonusCardsApiV2
import ru.melvilor.dmbonus.network.users.model.auth.code.request.ConfirmCodeRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.request.SendCodeRequest

/**
 * The bonus card's calls on the bonus-cards API, each with the CSRF token. HTTP 429 means too many
 * attempts; 404 on the email request means the card has no profile with an email.
 */
class BonusCardRepositoryImpl(
    private val api: BonusCardsApiV2,
    private val tokenRepository: TokenRepository,
) : BonusCardRepository {

    /**
     * The only call here that sends no token.
     */
    override fun isBonusCardAuthorized(bonusCardNumber: String): Single<Boolean> =
        api.checkBonusCardAuth(bonusCardNumber).map { it.isAuthorized }

    /**
     * A missing email in the response becomes an empty string in the model.
     */
    override fun sendEmailConfirmationCode(bonusCardNumber: String): Single<SendEmailConfirmationCodeModel> =
        tokenRepository.getTokenSingle()
            .flatMap { api.sendEmailConfirmationCodeForBonusCard(it, bonusCardNumber) }
            .map { SendEmailConfirmationCodeModel(it.email.orEmpty()) }
            .onErrorResumeNext {
                // This handler also catches a failure to get the token. That failure is not an
                // HttpException, so it ends up as Other, wrapping the original error.
                Single.error(
                    when ((it as? HttpException)?.code()) {
                        429 -> SendEmailForBonusCardException.AttemptsExceeded
                        404 -> SendEmailForBonusCardException.NoProfileData
                        else -> SendEmailForBonusCardException.Other(it)
                    }
                )
            }

    /**
     * A null isCodeCorrect counts as a wrong code. Only 429 is replaced; any other error,
     * including a token failure, passes through as it came.
     */
    override fun checkEmailConfirmationCode(bonusCardNumber: String, emailConfirmationCode: String): Single<CheckEmailConfirmationCodeModel> =
        tokenRepository.getTokenSingle()
            .flatMap { api.checkEmailConfirmationCodeForBonusCard(it, bonusCardNumber, CheckEmailConfirmationCodeRequest(emailConfirmationCode)) }
            .map { CheckEmailConfirmationCodeModel(it.isCodeCorrect == true) }
            .onErrorResumeNext {
                Single.error(if ((it as? HttpException)?.code() == 429) ConfirmEmailCodeException.AttemptsToConfirmExceeded else it)
            }

    /**
     * SetPhoneNumberRequest.fromPhone turns the phone number into the request body; errors are not
     * remapped.
     */
    override fun setPhoneNumberForBonusCard(phoneNumber: String, bonusCardNumber: String): Completable =
        tokenRepository.getTokenSingle()
            .flatMapCompletable { api.setPhoneNumberForBonusCard(it, bonusCardNumber, SetPhoneNumberRequest.fromPhone(phoneNumber)) }

    /**
     * exchangeCode may be null and goes into the request as given; errors are not remapped.
     */
    override fun sendSmsConfirmationCode(phoneNumber: String, exchangeCode: String?): Completable =
        tokenRepository.getTokenSingle()
            .flatMapCompletable { api.sendSmsConfirmationCode(it, SendCodeRequest(phoneNumber, null, exchangeCode)) }

    /** 403 is a wrong code, 400 an expired one, 404 a deleted account (as the sign-in's codes). */
    override fun checkSmsConfirmationCode(phoneNumber: String, smsCode: String): Completable =
        tokenRepository.getTokenSingle()
            .flatMapCompletable { api.checkSmsConfirmationCode(it, ConfirmCodeRequest(smsCode, phoneNumber)) }
            .onErrorResumeNext {
                // An error that is not an HttpException, such as a token failure, and any status
                // not listed both become Other, wrapping the original error.
                Completable.error(
                    when ((it as? HttpException)?.code()) {
                        403 -> ConfirmSmsCodeException.InvalidCode
                        400 -> ConfirmSmsCodeException.CodeIsExpired
                        404 -> ConfirmSmsCodeException.DeletedAccount
                        // Too many attempts, the same status as on the email code check.
                        429 -> ConfirmSmsCodeException.AttemptsToConfirmExceeded
                        else -> ConfirmSmsCodeException.Other(it)
                    }
                )
            }

    /**
     * Sends only the token; errors pass through unchanged.
     */
    override fun registerExchangeCode(): Completable =
        tokenRepository.getTokenSingle().flatMapCompletable { api.registerExchangeCode(it) }
}
