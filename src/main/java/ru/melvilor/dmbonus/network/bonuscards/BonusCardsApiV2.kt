package ru.melvilor.dmbonus.network.bonuscards

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.melvilor.dmbonus.model.basket.BonusCardAuthResponse
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationRequest
import ru.melvilor.dmbonus.model.basket.BonusCardConfirmationResponse
import ru.melvilor.dmbonus.model.transport.bonuscard.CheckEmailConfirmationCodeRequest
import ru.melvilor.dmbonus.model.transport.bonuscard.SetPhoneNumberRequest
import ru.melvilor.dmbonus.network.bonuscards.model.CheckEmailConfirmationCodeResponse
import ru.melvilor.dmbonus.network.bonuscards.model.SendEmailConfirmationCodeResponse
import ru.melvilor.dmbonus.network.users.model.auth.code.request.ConfirmCodeRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.request.SendCodeRequest

/**
 * Legacy для работы с бонусными картами.
 * */
interface BonusCardsApiV2 {

    /**
     * The card number fills the path segment. Every write call here sends the CSRF token in the
     * X-CSRF-Token header.
     */
    @POST("bonus-cards/{bonusCardNumber}/email")
    fun sendEmailConfirmationCodeForBonusCard(
            @Header("X-CSRF-Token") token: String,
            @Path("bonusCardNumber") bonusCardNumber: String
    ): Single<SendEmailConfirmationCodeResponse>

    /**
     * Sends the code from the request body. The response says whether it matched.
     */
    @POST("bonus-cards/{bonusCardNumber}/email/check")
    fun checkEmailConfirmationCodeForBonusCard(
            @Header("X-CSRF-Token") token: String,
            @Path("bonusCardNumber") bonusCardNumber: String,
            @Body body: CheckEmailConfirmationCodeRequest
    ): Single<CheckEmailConfirmationCodeResponse>

    /**
     * Completable: a successful call yields only completion, with no body.
     */
    @PUT("bonus-cards/{bonusCardNumber}/phone")
    fun setPhoneNumberForBonusCard(
            @Header("X-CSRF-Token") token: String,
            @Path("bonusCardNumber") bonusCardNumber: String,
            @Body body: SetPhoneNumberRequest
    ): Completable

    /** Sends an SMS code to the new phone of a bonus card (SendCodeRequest.token: the exchange code). */
    @POST("bonus-cards/phone/sms")
    fun sendSmsConfirmationCode(
            @Header("X-CSRF-Token") token: String,
            @Body body: SendCodeRequest
    ): Completable

    /** Checks the SMS code of the new phone; a wrong code is an error. */
    @POST("bonus-cards/phone/sms/check")
    fun checkSmsConfirmationCode(
            @Header("X-CSRF-Token") token: String,
            @Body body: ConfirmCodeRequest
    ): Completable

    /** Asks for an exchange code, which a push then brings. */
    @POST("bonus-cards/phone/exchange-code")
    fun registerExchangeCode(
            @Header("X-CSRF-Token") token: String
    ): Completable

    /** Confirms the bonus card of an order with the SMS code, or goes on without writing off bonuses when none is sent. */
    @POST("orders/{orderNumber}/bonus-card")
    fun verifyBonusCard(
            @Header("X-CSRF-Token") token: String,
            @Path("orderNumber") orderNumber: String,
            @Body body: BonusCardConfirmationRequest
    ): Single<BonusCardConfirmationResponse>

    /** Sends the order's bonus card SMS code again. */
    @POST("orders/{orderNumber}/bonus-card/code")
    fun bonusCodeResend(
            @Header("X-CSRF-Token") token: String,
            @Path("orderNumber") orderNumber: String
    ): Single<BonusCardConfirmationResponse>

    /**
     * no-cache makes the server revalidate instead of answering from a cache, so the auth state is
     * fresh.
     */
    @Headers("Cache-Control: no-cache")
    @GET("bonus-cards/{bonusCardNumber}/auth")
    fun checkBonusCardAuth(
            @Path("bonusCardNumber") bonusCardNumber: String
    ): Single<BonusCardAuthResponse>
}
